package com.allevan.lorroren.ui.views.navigationcontrols

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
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
}
