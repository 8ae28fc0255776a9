/*
 * Configures a toolbar's colors, title, text style and back and close buttons from the layout's
 * navigation flags. bind() first hands the toolbar the view lifecycle scope, the color scope and
 * the text style, then tints the bound views, hides each button whose flag is clear, and shows the
 * toolbar when at least one button remains. The flags are read once at construction, so they must
 * be set on the layout before the binder is built.
 */
package app.clicks

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.lorroren.di.ColorResolver
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TopBarSubsystem
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import dependencies.AppDependencies
import androidx.fragment.app.Fragment as LayoutFragment
import app.textstyle.applyTextStyle

/**
 * Define how the top bar should be configured
 */
class TopBarBinder(
    val layout: LayoutFragment,
    val toolbar: KibaToolbar,
    val topBarColor: TopBarColorScope,
    val topBarTextStyle: TopBarSubsystem,
    val title: String? = null
) : ViewBinder {

    val hasBackButton = BackNavigation.showsBackButton(layout)
    val hasCloseButton = BackNavigation.showsCloseButton(layout)

    override fun bind() {
        // viewLifecycleOwner is only available while the layout has a view, so bind() must run
        // between view creation and view destruction.
        val lifecycleScope = layout.viewLifecycleOwner.lifecycleScope
        val onBackClickListener = ViewBinder.BackClickListener(layout.activity)
        // Back taps call the activity's onBackPressed, while close taps go through
        // BackNavigation.navigateBack.
        val closeClickListener = ViewBinder.CloseClickListener(layout)

        toolbar.lifecycleScope = lifecycleScope
        toolbar.topBarColor = topBarColor
        toolbar.topBarTextStyle = topBarTextStyle
        val views = toolbar.binding
        views.root.setBackgroundColor(topBarColor.backgroundColor)
        views.backButton.apply {
            imageTintList = ColorStateList.valueOf(topBarColor.itemColor)
            setOnClickListener(onBackClickListener)
        }
        views.closeButton.apply {
            imageTintList = ColorStateList.valueOf(topBarColor.itemColor)
            setOnClickListener(closeClickListener)
        }
        views.title.apply {
            // The title color comes from ColorResolver using the scope's "title" key path, with
            // the default top bar title color as the fallback.
            setTextColor(
                ColorResolver.resolveColor(
                    AppDependencies.instance(),
                    topBarColor.keyPath("title"),
                    ColorScope.defaultColors.topBar.title
                )
            )
            text = title
            topBarTextStyle?.title?.let {
                applyTextStyle(
                    it.resolveTextStyle("normal", TextStyleSpec.Base.titleS)
                )
            }
        }

        // Flags 16 alone hide the back button, keep the close button and make the toolbar visible;
        // with no flags both buttons are gone and the toolbar keeps whatever visibility it had.
        if (!hasBackButton) {
            views.backButton.visibility = View.GONE
        }
        if (!hasCloseButton) {
            views.closeButton.visibility = View.GONE
        }
        if (hasBackButton || hasCloseButton) {
            toolbar.visibility = View.VISIBLE
        }
    }
}
