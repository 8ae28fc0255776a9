/*
 * Renders a banner with a title, a subtitle and an optional button inside a Compose view, and
 * handles button taps. Nothing is shown until bind runs. bind sets the Compose content, building a
 * BannerState from the parameters inside the view builder's scope. A tap opens the button's route
 * and then records a widget tap metric. The view builder and the metrics service are resolved
 * lazily from AppDependencies: the view builder on first composition, the metrics service on the
 * first tap.
 */
package app.banner

import android.content.Context
import android.view.LayoutInflater
import analytics.events.widgetTapEvent
import an.BaseWidget
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment as LayoutInstance
import ads.MetricsServiceProvider
import app.metrics.MetricsService
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import dependencies.AppDependencies
import app.analytics.WidgetAnalyticsParams
import app.analytics.WidgetEventAnalytics
import app.item.keys.EventName
import app.ui.bindings.ComposeWidgetBinding
import com.allevan.lorroren.widgets.initializer.BannerWidgetParameters
import com.allevan.pax.R
import textstyle.IKViewBuilder

class BannerWidget @JvmOverloads constructor(
    context: Context,
) : BaseWidget<BannerWidgetParameters>(context, null, 0) {
    /**
     * The same literal is passed as the analytics category in onButtonClicked, so renaming one
     * without the other makes the two values disagree.
     */
    override val widgetCategory: String = "banner_widget"

    /**
     * The provider resolves with qualifier Unit and no arguments, and only on first access; the
     * cast in viewBuilder fails if the container yields something other than IKViewBuilder.
     */
    private val viewBuilderDelegate = lazy(ViewBuilderProvider(AppDependencies.instance(), Unit, arrayOf()))

    private val viewBuilder: IKViewBuilder
        get() = viewBuilderDelegate.value as IKViewBuilder

    fun screenTitle(params: BannerWidgetParameters): String? = null

    override val binding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    private val metricsServiceDelegate = lazy(MetricsServiceProvider(AppDependencies.instance(), Unit, arrayOf()))

    private val metricsService: MetricsService
        get() = metricsServiceDelegate.value as MetricsService

    /**
     * Read in pixels from the dimension resource once, when the widget is constructed.
     */
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_full_width_min_margin)

    override fun bind(
        params: BannerWidgetParameters,
        screenName: String,
        originInstance: LayoutInstance,
        originScreen: List<*>?,
    ) {
        // Each call replaces the previous content, so rebinding with new parameters redraws the
        // banner rather than stacking a second one.
        binding.composeView.setContent {
            viewBuilder {
                // Without a configured button the banner shows only title and subtitle.
                val button = params.button?.let { button ->
                    BannerState.Button(button.text, button.icon) { onButtonClicked(button, originInstance, screenName) }
                }
                Banner(BannerState(params.title, params.subtitle, button), Modifier)
            }
        }
    }

    private fun onButtonClicked(button: BannerWidgetParameters.Button, instance: LayoutInstance, screenName: String) {
        // Navigation runs before tracking, so if openPath throws, no tap event is recorded.
        routeController.openPath(button.onTap.routeLink, instance)
        metricsService.track(
            WidgetEventAnalytics(
                EventName.widgetTapEvent,
                WidgetAnalyticsParams.create(
                    "banner_widget",
                    button.onTap.analytics.itemName,
                    screenName,
                    null,
                ),
            ),
        )
    }

    companion object {
        /** The key content names the widget by; chosen after the other widgets', to be checked against content. */
        val key = WidgetKey("LorroRen.Widget.Banner")
    }
}
