/*
 * Shows an image collection as a widget built in code: a vertical column with a title above a
 * horizontal RecyclerView. Each bind fills the title and sizes the cards from the screen width. It
 * then gives the recycler a fresh ImageCollectionAdapter whose taps go through ClickDispatcher for
 * the origin fragment. Each content item becomes an ImageItem carrying its route link and a
 * widget-tap analytics event. That event is built from the widget category, the item's analytics
 * name and the screen.
 */
package app.cardbinding

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import an.BaseWidget
import analytics.events.widgetTapEvent
import app.analytics.WidgetAnalyticsParams
import app.analytics.WidgetEventAnalytics
import app.item.keys.EventName
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import com.allevan.lorroren.widgets.kinds.showWidgetText
import com.allevan.pax.R

/**
 * The image collection widget ({title?, items[{imageName, label?, accessibilityName?, onTap{routeLink,
 * analytics}}]}): an optional title over a horizontal row of image cards; a tap on a card is tracked
 * as widget_collection/widget_tap with the item's analytics name and opens its route link.
 */
class ImageCollectionWidget(context: Context) : BaseWidget<ImageCollectionWidgetParameters>(context) {

    override val widgetCategory: String = "image_collection_widget"

    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    /**
     * The column is added to the widget as soon as it is built. title and then items are added to
     * it in field order, which fixes their top-to-bottom place.
     */
    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also(::addView)

    val title = TextView(context).also(column::addView)

    val items = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }.also(column::addView)

    /**
     * The binding's root is the widget itself, since its views are built in code rather than
     * inflated.
     */
    override val binding: ViewBinding = ViewBinding { this }

    override fun bind(params: ImageCollectionWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        title.showWidgetText(params.title, WidgetTextStyles.ImageCollection, "title", TextStyleSpec.Base.headlineM)
        // About two and a half cards show at once, so the row reads as scrollable.
        val itemWidth = (resources.displayMetrics.widthPixels / 2.5f).toInt()
        // Each bind makes a new adapter and hands it the origin's view lifecycle scope. For the
        // card width, a 1080-pixel-wide screen gives 1080 / 2.5 = 432 pixels per card.
        val adapter = ImageCollectionAdapter(itemWidth, origin.viewLifecycleOwner.lifecycleScope) { ClickDispatcher(0, this, origin).invoke(it) }
        // this. is required because bind's items parameter shadows the RecyclerView property.
        this.items.adapter = adapter
        adapter.submitList(
            params.items.map { item ->
                ImageCollectionAdapter.ImageItem(
                    image = item.imageName,
                    label = item.label,
                    accessibilityName = item.accessibilityName,
                    onTapRouteLink = item.onTap.routeLink,
                    onTapAnalytics = WidgetEventAnalytics(
                        EventName.widgetTapEvent,
                        WidgetAnalyticsParams.create(widgetCategory, item.onTap.analytics.itemName, screenName, null),
                    ),
                )
            }
        )
    }

    companion object {
        val key = WidgetKey("LorroRen.Widget.ImageCollection")
    }
}
