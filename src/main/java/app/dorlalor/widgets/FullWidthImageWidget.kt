/*
 * Renders FullWidthImageWidgetParameters through Compose inside a widget view. bind sets the
 * binding's compose view content to RenderFullWidthImage, wrapped in the view builder. A tap
 * handler is passed only when the parameters carry an onTap target. A tap first tracks a widget
 * tap event built from the analytics item name and the screen name, then opens the target route
 * from the origin fragment. The metrics service and the view builder are resolved lazily from
 * AppDependencies on first use.
 */
package app.dorlalor.widgets

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.analytics.WidgetAnalyticsParams
import app.analytics.WidgetEventAnalytics
import textstyle.IKViewBuilder as ViewBuilder
import dependencies.AppDependencies
import app.item.keys.EventName
import app.widget.image.ServiceProvider as DependencyProvider
import app.metrics.MetricsService
import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters as WidgetParameters
import analytics.events.widgetTapEvent
import app.ui.bindings.ComposeWidgetBinding
import an.BaseWidget as BaseWidgetView
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters
import com.allevan.pax.R

class FullWidthImageWidget(context: Context) : BaseWidgetView<WidgetParameters>(context, null, 0) {

    override val widgetCategory: String = "image_widget"

    override val binding: ComposeWidgetBinding =
        ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The dimension is read in pixels once, when the view is constructed.
     */
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_full_width_min_margin)

    /**
     * ServiceProvider acts as the lazy initializer, so the container is queried only on the first
     * tap that is tracked.
     */
    private val metricsService: MetricsService by lazy(ServiceProvider(AppDependencies.instance(), Unit, arrayOf()))

    /**
     * The lazy caches the provider's result, and the getter below casts it to ViewBuilder on each
     * access.
     */
    private val viewBuilderLazy = lazy(DependencyProvider(AppDependencies.instance(), Unit, arrayOf<Any?>(), 0))

    private val viewBuilder: ViewBuilder
        get() = viewBuilderLazy.value as ViewBuilder

    override fun bind(
        params: WidgetParameters,
        screenName: String,
        origin: Fragment,
        data: List<*>?
    ) = with(params as FullWidthImageWidgetParameters) {
        // Each bind replaces the compose view's content, so binding new params redraws the image.
        binding.composeView.setContent {
            viewBuilder {
                RenderFullWidthImage(
                    params = this@with,
                    // A tap is tracked before navigating to the route
                    onClick = onTap?.let { target ->
                        {
                            // The category is the literal "image_widget", which matches
                            // widgetCategory, and null is passed as the last analytics argument.
                            metricsService.track(
                                WidgetEventAnalytics(
                                    EventName.widgetTapEvent,
                                    WidgetAnalyticsParams.create("image_widget", analytics.itemName, screenName, null)
                                )
                            )
                            routeController.openRoute(target, origin)
                        }
                    },
                    modifier = Modifier,
                )
            }
        }
    }

    /**
     * Returns the same item name that the tap event reports.
     */
    fun analyticsId(params: WidgetParameters): String =
        (params as FullWidthImageWidgetParameters).analytics.itemName

    companion object {
        /** The key content names the widget by; chosen after the other widgets', to be checked against content. */
        val key = WidgetKey("LorroRen.Widget.FullWidthImage")
    }
}
