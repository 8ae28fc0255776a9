package app.dorlalor.widgets

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.analytics.WidgetAnalyticsParams
import app.analytics.WidgetEventAnalytics
import app.compose.ViewBuilder
import app.di.AppDependencies
import app.item.keys.EventName
import app.inject.DependencyProvider
import app.metrics.MetricsService
import app.params.WidgetParameters
import app.tracking.widgetTapEvent
import app.ui.bindings.ComposeWidgetBinding
import app.widget.BaseWidgetView
import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters
import com.allevan.pax.R

class FullWidthImageWidget(context: Context) : BaseWidgetView(context, null, 0) {

    override val widgetCategory: String = "image_widget"

    override val binding: ComposeWidgetBinding =
        ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_full_width_min_margin)

    /**
     * Resolved only on first use, which is the first tap.
     */
    private val metricsService: MetricsService by lazy(ServiceProvider(AppDependencies.module(), Unit, arrayOf()))

    private val viewBuilderLazy = lazy(DependencyProvider(AppDependencies.module(), Unit, arrayOf<Any?>(), 1))

    /**
     * Cast on every access. It throws if the provider gives anything other than a ViewBuilder.
     */
    private val viewBuilder: ViewBuilder
        get() = viewBuilderLazy.value as ViewBuilder

    /**
     * Throws ClassCastException if params is not FullWidthImageWidgetParameters.
     */
    override fun bind(
        params: WidgetParameters,
        screenName: String,
        origin: Fragment,
        data: List<*>
    ) = with(params as FullWidthImageWidgetParameters) {
        // Each bind replaces the previous content of the compose view.
        binding.composeView.setContent {
            viewBuilder.Build {
                RenderFullWidthImage(
                    params = this@with,
                    // A tap is tracked before navigating to the route
                    onClick = route?.let { target ->
                        {
                            // Without a route, onClick is null, the image is not clickable and
                            // nothing is tracked.
                            metricsService.track(
                                WidgetEventAnalytics(
                                    EventName.widgetTapEvent(),
                                    WidgetAnalyticsParams("image_widget", analytics.id, screenName, null)
                                )
                            )
                            routeController.navigate(target, origin)
                        }
                    },
                    modifier = Modifier,
                )
            }
        }
    }

    /**
     * Same cast as bind. The id is also the one sent with tap events.
     */
    override fun analyticsId(params: WidgetParameters): String =
        (params as FullWidthImageWidgetParameters).analytics.id
}
