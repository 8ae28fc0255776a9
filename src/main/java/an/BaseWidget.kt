package an

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import analytics.events.widgetTapEvent
import app.analytics.WidgetAnalyticsParams
import app.analytics.WidgetEventAnalytics
import app.item.keys.EventName
import app.metrics.MetricsService
import app.navigation.RouteNavigator
import app.serialization.JsonEncodable
import app.widgets.content.WidgetContent
import dependencies.AppDependencies
import dependencies.inject

/**
 * The view of one widget kind in a widget collection: built once per row by the collection's
 * adapter, then bound to the decoded params of each widget entry it shows.
 */
abstract class BaseWidget<P : JsonEncodable<*>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), WidgetContent<P> {

    /** The widget category sent with the widget's tap events. */
    abstract val widgetCategory: String

    /** The inflated layout of the widget. */
    abstract val binding: ViewBinding

    /** The margin the collection leaves above and below the widget. */
    open val verticalMargin: Int get() = 0

    /** Opens the routes of the widget's taps. */
    val routeController: RouteNavigator by lazy { AppDependencies.instance().inject<RouteNavigator>() }

    /**
     * Tracks a tap on the widget as [itemName] on [screenName], then opens [routeLink] from [origin]: tracked first, so
     * the tap is recorded even when the route leaves the screen.
     */
    fun trackTapAndOpen(routeLink: String, itemName: String?, screenName: String, origin: Fragment) {
        AppDependencies.instance().inject<MetricsService>().track(
            WidgetEventAnalytics(EventName.widgetTapEvent, WidgetAnalyticsParams.create(widgetCategory, itemName, screenName, null)),
        )
        routeController.openPath(routeLink, origin)
    }

    /**
     * Shows [params] in the widget, on [screenName] of the collection shown by [origin]; [items]
     * are the collection's other entries when the caller has them.
     */
    abstract fun bind(params: P, screenName: String, origin: Fragment, items: List<*>?)

    /** Binds params decoded by the widget's own kind (WidgetItem.params). */
    @Suppress("UNCHECKED_CAST")
    fun bindEncoded(params: JsonEncodable<*>, screenName: String, origin: Fragment, items: List<*>?) =
        bind(params as P, screenName, origin, items)
}
