/*
 * Styles a floating back button and a floating close button with the top bar's background and item
 * colors, gives each a throttled click handler, and reveals each one only when the layout's
 * navigation flags ask for it. The flags are read once when the binder is constructed, so they
 * must already be set on the layout before construction, and bind() then applies them.
 */
package app.clicks

import android.content.res.ColorStateList
import android.view.View
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton
import com.allevan.pax.R
import androidx.fragment.app.Fragment as LayoutFragment
import ui.ClickThrottling

/**
 * Define how the back button and close button should be configured
 */
class NavigationButtonsBinder(
    val layout: LayoutFragment,
    val backButton: NavigateBackButton,
    val closeButton: NavigateCloseButton,
    val topBarColor: TopBarColorScope
) : ViewBinder {

    /**
     * Evaluated at construction, so flags added to the layout afterwards are not seen by bind().
     */
    val hasBackButton = BackNavigation.showsBackButton(layout)
    val hasCloseButton = BackNavigation.showsCloseButton(layout)

    override fun bind() {
        val onBackClickListener = ViewBinder.BackClickListener(layout.activity)
        val backFab = backButton.binding.fab
        backFab.contentDescription = backFab.resources.getString(R.string.back)
        backFab.setImageResource(R.drawable.ic_back)
        backFab.backgroundTintList = ColorStateList.valueOf(topBarColor.backgroundColor)
        backFab.setColorFilter(topBarColor.itemColor)
        // A back tap goes to the host activity's onBackPressed, and ClickThrottling receives an
        // interval argument of 1000 so that rapid repeated taps are filtered.
        ClickThrottling.setThrottledClickListener(backFab, 1000) { onBackClickListener.onClick(it) }

        val onCloseClickListener = this::onCloseClicked
        val closeFab = closeButton.binding.fab
        closeFab.contentDescription = closeFab.resources.getString(R.string.close)
        closeFab.setImageResource(R.drawable.ic_close)
        closeFab.backgroundTintList = ColorStateList.valueOf(topBarColor.backgroundColor)
        closeFab.setColorFilter(topBarColor.itemColor)
        ClickThrottling.setThrottledClickListener(closeFab, 1000) { onCloseClickListener(it) }

        // Visibility is only ever raised to VISIBLE here; a button whose flag is clear keeps
        // whatever visibility the layout gave it, yet it is still styled and has a listener.
        if (hasBackButton) {
            backButton.visibility = View.VISIBLE
        }
        if (hasCloseButton) {
            closeButton.visibility = View.VISIBLE
        }
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        BackNavigation.navigateBack(layout)
    }
}
