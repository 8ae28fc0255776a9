/*
 * Hosts the Compose card collection in a view widget. Each bind gives the binding's ComposeView
 * new content, wrapped in the IKViewBuilder resolved from the app's dependencies. The widget hides
 * itself when the parameters list no cards.
 */
package cardcollection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import an.BaseWidget
import ads.MetricsServiceProvider
import app.metrics.MetricsService
import app.ui.bindings.ComposeWidgetBinding
import app.widget.image.ServiceProvider
import app.widgets.WidgetType
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.CardCollectionWidgetParameters
import dependencies.AppDependencies
import textstyle.IKViewBuilder

/**
 * The card collection widget: the Compose [CardCollectionWidget] row of outlined cards in a ComposeView; a tap opens
 * the card's route link and is tracked as widget_collection/link_tap ([RouteLinkTapHandler]).
 */
class CardCollectionWidget(context: Context) : BaseWidget<CardCollectionWidgetParameters>(context) {

    override val widgetCategory: String = WidgetType.analyticsName

    /**
     * Inflated into this widget at construction, before any bind.
     */
    override val binding: ComposeWidgetBinding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved only on first access, inside the composition, and handed to the Compose widget as
     * its tracker.
     */
    private val metricsService: MetricsService by lazy(MetricsServiceProvider(AppDependencies.instance(), Unit, arrayOf()))

    private val viewBuilderLazy = lazy(ServiceProvider(AppDependencies.instance(), Unit, arrayOf<Any?>(), 0))

    override fun bind(params: CardCollectionWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        // Each bind replaces the earlier content, so the row shows the latest params, screen name
        // and fragment.
        binding.composeView.setContent {
            (viewBuilderLazy.value as IKViewBuilder) {
                CardCollectionWidget(routeController, metricsService, screenName, params, origin)
            }
        }
        // GONE takes the widget out of layout when there are no cards.
        visibility = if (params.items.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        val key = WidgetKey("LorroRen.Widget.CardCollection")
    }
}
