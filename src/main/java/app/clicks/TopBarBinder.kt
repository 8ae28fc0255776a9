package app.clicks

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.s_2
import app.lorroren.di.ColorResolver
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem
import com.allevan.lorroren.textstyle.subsystem.TopBarSubsystem
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import app.bindings.AppDependencies
import layouts.LayoutFragment
import styles.TextViewStyles

/**
 * Define how the top bar should be configured
 */
class TopBarBinder(
    val layout: LayoutFragment,
    val toolbar: KibaToolbar,
    val topBarColor: TopBarColorScope,
    val topBarTextStyle: TopBarSubsystem,
    val title: String
) : ViewBinder {

    /**
     * Both flags are read once, when the binder is built. Flags set on the layout afterwards are
     * not seen by bind().
     */
    val hasBackButton = NavigationUtils.showsBackButton(layout)
    val hasCloseButton = NavigationUtils.showsCloseButton(layout)

    override fun bind() {
        val lifecycleScope = s_2.j(layout.L())
        val onBackClickListener = ViewBinder.BackClickListener(layout.D())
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
            setTextColor(
                ColorResolver.resolve(
                    AppDependencies.context(),
                    topBarColor.colorFor("title"),
                    topBarColor.fallbackColor
                )
            )
            text = title
            // The title style is applied only when a title text style is set. Otherwise the
            // TextView keeps its current style.
            topBarTextStyle?.title?.let {
                TextViewStyles.applyTextStyle(
                    this,
                    it.resolveTextStyle("normal", TextStyleSubsystem.StyleName.titleS)
                )
            }
        }

        // A button whose flag is missing is hidden. The toolbar is made visible only when at least
        // one button shows; otherwise its visibility stays as it was.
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
