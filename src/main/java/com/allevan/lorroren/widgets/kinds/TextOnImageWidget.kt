/*
 * Shows a content image filling the widget with a title and an optional body in a column anchored
 * to its bottom edge, each text in its own content colour. The views are built once in the
 * constructor and reused, so each call to bind must overwrite or reset everything an earlier bind
 * set. That covers the image, the body colour and the tap handler. The only state kept between
 * binds is the job loading the current image.
 */
package com.allevan.lorroren.widgets.kinds

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import an.BaseWidget
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.TextOnImageWidgetParameters
import dependencies.AppDependencies
import dependencies.inject
import images.ImageService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import localization.Localization

/**
 * The text-on-image widget ({imageName, title{text,color}, body?, onTap?, accessibilityLabel?}): a
 * content image with a title and a body drawn over it in their own colours; with an onTap, a tap is
 * tracked as widget_collection/widget_tap and opens the route link.
 */
class TextOnImageWidget(context: Context) : BaseWidget<TextOnImageWidgetParameters>(context) {

    override val widgetCategory: String = "text_on_image_widget"

    val image = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }.also(::addView)

    /**
     * Added after the image, as the later child, and placed at the bottom at full width with the
     * height of its texts.
     */
    private val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        .also { addView(it, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)) }

    val title = TextView(context).also(texts::addView)

    val body = TextView(context).also(texts::addView)

    override val binding: ViewBinding = ViewBinding { this }

    /** The load of the image shown, replaced when the widget is bound again. */
    private var imageLoad: Job? = null

    override fun bind(params: TextOnImageWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        val container = AppDependencies.instance()
        // A label that is not a localization key is used as given; no label clears any earlier
        // description.
        image.contentDescription = params.accessibilityLabel?.let { container.inject<Localization>().localize(it) ?: it }
        // Cancelling first keeps a slower load for an earlier image from replacing this image when
        // the widget is bound again.
        imageLoad?.cancel()
        // Tied to the fragment's view lifecycle, so the load ends when that view is destroyed.
        imageLoad = origin.viewLifecycleOwner.lifecycleScope.launch {
            // Each state the flow emits replaces the drawable, so loading states are shown in turn
            // until the final image arrives.
            container.inject<ImageService>().loadImage(params.imageName, false, false, null).collect { state ->
                image.setImageDrawable(state.drawable)
            }
        }
        title.showWidgetText(params.title.text, WidgetTextStyles.TextOnImage, "title", TextStyleSpec.Base.headlineL)
        title.setTextColor(params.title.color.toArgb())
        // A missing body hides the body view, leaving only the title over the image.
        body.showWidgetText(params.body?.text, WidgetTextStyles.TextOnImage, "body", TextStyleSpec.Base.bodyM)
        // The colour is set only when a body is present; a hidden body keeps its old colour.
        params.body?.let { body.setTextColor(it.color.toArgb()) }
        val onTap = params.onTap
        if (onTap == null) {
            setOnClickListener(null)
            // Clearing the listener does not reset clickability, which an earlier bind with a tap
            // set, so it is turned off here.
            isClickable = false
            return
        }
        // Setting a listener makes the widget clickable again.
        setOnClickListener {
            trackTapAndOpen(onTap.routeLink, onTap.analytics.itemName, screenName, origin)
        }
    }

    companion object {
        val key = WidgetKey("LorroRen.Widget.TextOnImage")
    }
}
