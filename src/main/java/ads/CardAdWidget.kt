/*
 * Shows a card ad in a widget host. Bind renders the ad body in a Compose view and logs an
 * ad_impression. onAdClicked logs an ad_tap and then opens the ad's path. Both events carry the
 * widget category, the ad's item name, the screen name and the item id. The metrics service and
 * view builder are resolved lazily, so neither is looked up before the first bind or tap.
 */
package ads

import android.content.Context
import android.view.LayoutInflater
import app.analytics.WidgetAnalyticsParams
import app.analytics.WidgetEventAnalytics
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.intParameter
import app.serialization.JsonEncodable
import app.ui.bindings.ComposeWidgetBinding
import com.allevan.lorroren.widgets.initializer.CardAdWidgetLayoutParameters
import com.allevan.pax.R
import dependencies.AppDependencies
import androidx.fragment.app.Fragment as LayoutInstance
import app.metrics.MetricsService
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import textstyle.IKViewBuilder
import an.BaseWidget

class CardAdWidget(context: Context) : BaseWidget<CardAdWidgetLayoutParameters>(context, null, 0) {
    companion object {
        /** The key content names the widget by; chosen after the other widgets', to be checked against content. */
        val key = WidgetKey("LorroRen.Widget.CardAd")

        /**
         * Shared by widgetCategory and both analytics events, so taps and impressions are grouped
         * under one category.
         */
        private const val WIDGET_CATEGORY = "card_ad_widget"

        /**
         * Takes the widget explicitly. It tracks the tap first and only then hands currentConfig
         * and option to the widget's routeController.
         */
        fun onAdClicked(
            adWidget: CardAdWidget,
            params: CardAdWidgetLayoutParameters,
            screenName: String,
            currentConfig: String,
            option: LayoutInstance,
        ) {
            adWidget.metricsService.track(
                WidgetEventAnalytics(
                    EventName("ad_tap"),
                    WidgetAnalyticsParams.create(WIDGET_CATEGORY, params.analytics.itemName, screenName, params.analytics.itemId),
                ),
            )
            adWidget.routeController.openPath(currentConfig, option)
        }
    }

    override val widgetCategory: String = WIDGET_CATEGORY

    override val binding: ComposeWidgetBinding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.ad_widget_min_margin)

    /**
     * Resolved on first access, which is the first bind or tap, with a Unit qualifier and no
     * arguments.
     */
    private val metricsService: MetricsService by lazy(MetricsServiceProvider(AppDependencies.instance(), Unit, emptyArray()))
    /**
     * Kind 0 makes the provider resolve an IKViewBuilder. The value is typed Any and is cast by
     * the getter below, which throws if the resolved object is another type.
     */
    private val viewBuilderLazy: Lazy<Any> = lazy(LazyServiceProvider(AppDependencies.instance(), Unit, emptyArray(), 0))
    private val viewBuilder: IKViewBuilder
        get() = viewBuilderLazy.value as IKViewBuilder

    override fun bind(
        layoutParams: CardAdWidgetLayoutParameters,
        screenName: String,
        sourceLayout: LayoutInstance,
        currentTabParams: List<*>?,
    ) {
        layoutParams as CardAdWidgetLayoutParameters

        // Each bind replaces the previous Compose content. Every call also tracks one more
        // impression, so rebinding the same ad logs it again.
        binding.composeView.setContent {
            viewBuilder {
                CardAdBody(layoutParams, screenName, this@CardAdWidget, sourceLayout)
            }
        }

        metricsService.track(
            WidgetEventAnalytics(
                EventName("ad_impression"),
                impressionParams(layoutParams, screenName),
            ),
        )
    }

    /** The impression's parameters, as the tap's: the widget category, the ad's name on [screenName] and its id. */
    private fun impressionParams(params: CardAdWidgetLayoutParameters, screenName: String) =
        WidgetAnalyticsParams.create(WIDGET_CATEGORY, params.analytics.itemName, screenName, params.analytics.itemId)

    /**
     * Throws ClassCastException unless params is a CardAdWidgetLayoutParameters.
     */
    fun itemNameFor(params: JsonEncodable<*>): String {
        return (params as CardAdWidgetLayoutParameters).analytics.itemName
    }

    /**
     * Writes the item id under intParameter, replacing any earlier value for that key. The same
     * cast rule as itemNameFor applies.
     */
    fun putItemParams(result: LinkedHashMap<EventParameter, String>, params: JsonEncodable<*>) {
        result[EventParameter.intParameter] = (params as CardAdWidgetLayoutParameters).analytics.itemId
    }
}
