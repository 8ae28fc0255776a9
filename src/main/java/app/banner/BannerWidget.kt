package app.banner

import android.content.Context
import android.view.LayoutInflater
import analytics.events.widgetTapEvent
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
     * The same literal is sent as the analytics widget name in onButtonClicked; keep both
     * matching.
     */
    override val widgetCategory: String = "banner_widget"

    /**
     * Resolved on the first read of viewBuilder, during composition, not at construction.
     */
    private val viewBuilderDelegate = lazy(ViewBuilderProvider(AppDependencies.module(), Unit, arrayOf()))

    private val viewBuilder: IKViewBuilder
        get() = viewBuilderDelegate.value as IKViewBuilder

    /**
     * Returning null means this widget supplies no screen title.
     */
    override fun screenTitle(params: BannerWidgetParameters): String? = null

    /**
     * Inflated during construction and attached to this widget.
     */
    override val binding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved only on the first button tap.
     */
    private val metricsServiceDelegate = lazy(MetricsServiceProvider(AppDependencies.module(), Unit, arrayOf()))

    private val metricsService: MetricsService
        get() = metricsServiceDelegate.value as MetricsService

    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_full_width_min_margin)

    override fun bind(
        params: BannerWidgetParameters,
        screenName: String,
        originInstance: LayoutInstance,
        originScreen: List<*>?,
    ) {
        binding.composeView.setContent {
            viewBuilder.Content {
                // All texts are emitted before any button, in list order.
                params.texts.forEach { text ->
                    Text(text)
                }
                params.buttons.forEach { button ->
                    LorroRenTextButton(
                        onClick = { onButtonClicked(button, originInstance, screenName) },
                        text = button.text,
                    )
                }
            }
        }
    }

    /**
     * The action runs before tracking, so a throwing action also skips the tap event.
     */
    private fun onButtonClicked(button: BannerWidgetParameters.Button, instance: LayoutInstance, screenName: String) {
        handleAction(button.onTap.action, instance)
        metricsService.track(
            WidgetEventAnalytics(
                name = EventName.widgetTapEvent(),
                params = WidgetAnalyticsParams.create(
                    "banner_widget",
                    button.onTap.logicGroup.key,
                    screenName,
                    null,
                ),
            ),
        )
    }
}
