/*
 * Builds a centred vertical column with an image above a title above a message, for a screen with
 * nothing to show. applyStyle colours and styles the two texts from the given colour scope and
 * text style subsystem, under the keys "title" and "message", with the headlineM and bodyM
 * presets. setup fills the texts through Localization from an EmptyState and streams its image
 * from the image service. Neither call depends on the other, so they may run in either order.
 */
package com.allevan.lorroren.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.localization.text.localized
import app.lorroren.di.ColorResolver
import app.textstyle.applyTextStyle
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.empty.EmptyState
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem
import dependencies.AppDependencies
import dependencies.inject
import images.ImageService
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import localization.Localization

/** A screen's empty state: an image, a title and a message, centred. */
class EmptyStateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    val image = ImageView(context)
    val title = TextView(context).apply { gravity = Gravity.CENTER }
    val message = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The order of these calls sets the stacking, from the image at the top to the message at
        // the bottom.
        addView(image)
        addView(title)
        addView(message)
    }

    /** Colours ("title", "message" of [colors]) and text styles ("title", "message" of [textStyles]). */
    fun applyStyle(colors: ColorScope, textStyles: TextStyleSubsystem) {
        val container = AppDependencies.instance()
        title.setTextColor(ColorResolver.resolveColor(container, colors.keyPath("title"), ColorScope.defaultColors.topBar.title))
        message.setTextColor(ColorResolver.resolveColor(container, colors.keyPath("message"), ColorScope.defaultColors.topBar.title))
        title.applyTextStyle(textStyles.resolveTextStyle("title", TextStyleSpec.Base.headlineM))
        message.applyTextStyle(textStyles.resolveTextStyle("message", TextStyleSpec.Base.bodyM))
    }

    /** Shows [state]'s texts in the device's language and loads its image within [layout]'s lifetime. */
    fun setup(state: EmptyState, layout: Fragment, localization: Localization) {
        title.text = localization.localized(state.title)
        message.text = localization.localized(state.subtitle)
        // With no image name nothing is loaded, and the view keeps any drawable it already had.
        // Each emission replaces the drawable, and collection stops when the fragment's lifecycle
        // scope is cancelled.
        state.image?.let { name ->
            AppDependencies.instance().inject<ImageService>().loadImage(name, false, false, null)
                .onEach { image.setImageDrawable(it.drawable) }
                .launchIn(layout.lifecycleScope)
        }
    }
}
