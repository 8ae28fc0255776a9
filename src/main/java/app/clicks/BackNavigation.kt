package app.clicks

import androidx.fragment.app.Fragment

/**
 * The back step of a layout's close button (NavigationUtils.navigateBack of the merged class).
 */
object BackNavigation {

    /**
     * Pops the back stack of the fragment holding layout. Without a parent fragment it falls back
     * to the activity's back press, and does nothing when there is no activity either.
     */
    @JvmStatic
    fun navigateBack(layout: Fragment) {
        val childFragmentManager = layout.parentFragment?.childFragmentManager
        if (childFragmentManager == null) {
            val activity = layout.activity
            activity?.onBackPressed()
        } else {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * The navigation buttons flags stored in the layout's arguments (NavigationUtils of the merged
     * class): 0, meaning no buttons, when the layout has no arguments or no stored flags.
     */
    @JvmStatic
    fun getNavigationButtonsFlags(layout: Fragment): Int =
        layout.arguments?.getInt("navigationButtonsFlags", 0) ?: 0

    /** Flag 1 marks the back button. */
    @JvmStatic
    fun showsBackButton(layout: Fragment): Boolean = 0 != getNavigationButtonsFlags(layout) and 1

    /** Flag 16 marks the close button. */
    @JvmStatic
    fun showsCloseButton(layout: Fragment): Boolean = 0 != getNavigationButtonsFlags(layout) and 0x10
}
