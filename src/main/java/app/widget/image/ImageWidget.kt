/*
 * Shows an image widget whose content is drawn through Compose. bind sets up a layout built inside
 * the view builder. A click on that layout first records a tap event with the metrics service,
 * then opens the clicked route for the given fragment. Both services are resolved from
 * AppDependencies only on first use, through lazy delegates that wrap provider function objects.
 * Private getters then cast the untyped values to their types.
 */
package app.widget.image

import android.content.Context
import android.view.LayoutInflater
import an.BaseWidget
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.widgets.initializer.ImageWidgetParameters
import com.allevan.pax.R
import analytics.events.widgetTapEvent
import dependencies.AppDependencies
import app.analytics.WidgetAnalyticsParams
import app.analytics.WidgetEventAnalytics
import app.item.keys.EventName
import app.metrics.MetricsService
import androidx.fragment.app.Fragment as LayoutInstance
import textstyle.IKViewBuilder
import app.ui.bindings.ComposeWidgetBinding

class ImageWidget @JvmOverloads constructor(context: Context) :
    BaseWidget<ImageWidgetParameters>(context, null, 0) {

    override val widgetCategory: String = "image_widget"

    override val binding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    /**
     * Resolution runs once, on the first read of metricsService rather than at construction, and
     * the untyped result is cast later.
     */
    val metricsServiceLazy: Lazy<Any?> = lazy(MetricsServiceProvider(AppDependencies.instance(), Unit, arrayOf()))

    /**
     * Kind 0 makes the provider resolve the IKViewBuilder that the viewBuilder getter casts to.
     */
    val viewBuilderLazy: Lazy<Any?> = lazy(ServiceProvider(AppDependencies.instance(), Unit, arrayOf(), 0))

    /**
     * Each call replaces the compose content. The click lambda captures params, screenName and
     * origin from this call, and items is not read.
     */
    override fun bind(params: ImageWidgetParameters, screenName: String, origin: LayoutInstance, items: List<*>?) {
        binding.composeView.setContent {
            viewBuilder {
                ImageWidgetLayout(
                    parameters = params,
                    onClick = { route -> onItemClick(params, screenName, route, origin) }
                )
            }
        }
    }

    fun getAnalyticsName(params: ImageWidgetParameters): String =
        params.analytics.itemName

    private val metricsService: MetricsService
        get() = metricsServiceLazy.value as MetricsService

    private val viewBuilder: IKViewBuilder
        get() = viewBuilderLazy.value as IKViewBuilder

    companion object {
        /** The key content names the widget by; chosen after the other widgets', to be checked against content. */
        val key = WidgetKey("LorroRen.Widget.Image")
    }

    /**
     * The tap is tracked before navigation, with the same item name that getAnalyticsName returns.
     */
    private fun onItemClick(param: ImageWidgetParameters, screenName: String, route: Route, layoutInstance: LayoutInstance) {
        metricsService.track(
            WidgetEventAnalytics(
                EventName.widgetTapEvent,
                WidgetAnalyticsParams.create("image_widget", param.analytics.itemName, screenName, null)
            )
        )
        routeController.openRoute(route, layoutInstance)
    }
}
