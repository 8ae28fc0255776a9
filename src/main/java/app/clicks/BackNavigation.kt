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
}
