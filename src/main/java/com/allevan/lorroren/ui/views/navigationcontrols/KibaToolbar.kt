package com.allevan.lorroren.ui.views.navigationcontrols

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import analytics.events.TopBarTapEvent
import app.localization.text.localized
import app.navigation.RouteNavigator
import com.allevan.lorroren.topbar.TopBarButton
import com.allevan.lorroren.topbar.TopBarData
import dependencies.AppDependencies
import dependencies.inject
import images.ImageService
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import localization.Localization
import recipe.TrackingSession
import app.ui.bindings.KibaToolbarBinding
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.textstyle.subsystem.TopBarSubsystem

/**
 * The app's top bar: back and close buttons, a title, and buttons added on either side. Its
 * binder (TopBarBinder) hands it the screen's lifecycle scope, colours and text styles.
 */
class KibaToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    /** The layout is inflated during construction, so its child views exist with the toolbar. */
    val binding: KibaToolbarBinding = KibaToolbarBinding.inflateInto(LayoutInflater.from(context), this)

    var lifecycleScope: LifecycleCoroutineScope? = null

    /** The colours of added buttons: their tint when none is given, and their text colour. */
    var topBarColor: TopBarColorScope? = null

    var topBarTextStyle: TopBarSubsystem? = null

    enum class Position { LEFT, RIGHT }

    /**
     * Adds a button on the [position] side: the icon when there is one (tinted by [iconTint], or by
     * the top bar's item colour when it is 0), else the text. Returns the added view.
     */
    fun addButton(
        text: String?,
        icon: Drawable?,
        iconTint: Int,
        position: Position,
        contentDescription: String?,
        onClick: (View) -> Unit,
    ): View {
        val tint = if (iconTint != 0) iconTint else topBarColor?.itemColor
        val button: View = if (icon != null) {
            ImageButton(context).apply {
                setImageDrawable(icon)
                background = null
                tint?.let { imageTintList = ColorStateList.valueOf(it) }
            }
        } else {
            TextView(context).apply {
                this.text = text
                topBarColor?.let { setTextColor(it.itemColor) }
            }
        }
        button.contentDescription = contentDescription
        button.setOnClickListener { onClick(it) }
        val row = if (position == Position.LEFT) binding.leftButtons else binding.rightButtons
        row.addView(button)
        return button
    }

    /**
     * Shows a content screen's top bar: its title (a text key) and its buttons on both sides. A tap
     * is tracked (top_bar/button_tap) and follows the button's route from [layout]; an icon is
     * loaded through the image service and shown when it arrives.
     */
    fun setTopBarData(data: TopBarData, layout: Fragment) {
        val container = AppDependencies.instance()
        val localization: Localization = container.inject()
        data.title?.let { binding.title.text = localization.localized(it) }
        fun add(button: TopBarButton, position: Position) {
            val view = addButton(
                text = button.title?.let { localization.localized(it) },
                icon = button.icon?.let { ColorDrawable(Color.TRANSPARENT) },
                iconTint = 0,
                position = position,
                contentDescription = button.accessibilityLabel?.let { localization.localized(it) },
            ) {
                TrackingSession.track(container, TopBarTapEvent(button.analytics?.itemName))
                container.inject<RouteNavigator>().openRoute(button.onTap, layout)
            }
            val icon = button.icon ?: return
            val images: ImageService = container.inject()
            images.loadImage(icon, false, false, null)
                .onEach { state -> state.drawable?.let { (view as ImageButton).setImageDrawable(it) } }
                .launchIn(lifecycleScope ?: layout.lifecycleScope)
        }
        data.leftButtons?.forEach { add(it, Position.LEFT) }
        data.rightButtons?.forEach { add(it, Position.RIGHT) }
    }
}
