package jaltavia

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import an.BaseWidget
import ads.MetricsServiceProvider
import analytics.events.widgetTapEvent
import app.analytics.WidgetAnalyticsParams
import app.analytics.WidgetEventAnalytics
import app.item.keys.EventName
import app.localization.text.localized
import app.metrics.MetricsService
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.JaltaViaWidgetParameters
import com.allevan.pax.R
import databinding.LinksCollectionWidgetBinding
import dependencies.AppDependencies
import dependencies.inject
import localization.Localization

/**
 * The links collection widget: an optional title over a horizontal row of round icon buttons with
 * labels; a tap opens the link's route and logs the widget tap with the link's analytics name.
 */
class JaltaViaWidget(context: Context) : BaseWidget<JaltaViaWidgetParameters>(context, null, 0) {

    /** Not named by the content; the links widget's own category, after the other widgets' "<kind>_widget". */
    override val widgetCategory: String = "links_widget"

    override val binding: LinksCollectionWidgetBinding = LinksCollectionWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_links_collection_min_margin)

    /** Set once LinksLayoutListener has added the spacing of the row. */
    var spacingApplied: Boolean = false

    private val localization: Localization by inject()

    private val metricsService: MetricsService by lazy(MetricsServiceProvider(AppDependencies.instance(), Unit, arrayOf()))

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun bind(params: JaltaViaWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        binding.title.text = params.title?.let { localization.localized(it) }
        binding.title.visibility = if (params.title == null) View.GONE else View.VISIBLE
        val adapter = JaltaViaAdapter(origin.lifecycleScope) { item -> onItemSelected(item, origin) }
        binding.recyclerView.adapter = adapter
        // The spacing is measured from the first laid out item.
        binding.recyclerView.addOnLayoutChangeListener(LinksLayoutListener(this))
        val night = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        adapter.submitList(
            params.links.map { link ->
                JaltaViaAdapter.LinkItem(
                    text = link.text,
                    icon = if (night) link.icon.dark else link.icon.light,
                    shouldColor = link.icon.shouldColor,
                    onTap = link.onTap,
                    onTapAnalytics = WidgetEventAnalytics(
                        EventName.widgetTapEvent,
                        WidgetAnalyticsParams.create(widgetCategory, link.analytics.itemName, screenName, null),
                    ),
                    // A link without a text shows only its button.
                    hideLabel = link.text == null,
                    accessibilityLabel = link.accessibilityLabel ?: link.text,
                )
            },
        )
    }

    /** Navigation runs before tracking, so a failure while tracking cannot stop the route. */
    internal fun onItemSelected(item: JaltaViaAdapter.LinkItem, origin: Fragment) {
        routeController.openPath(item.onTap, origin)
        item.onTapAnalytics?.let { metricsService.track(it) }
    }

    companion object {
        /** The key content names the widget by; chosen after the other widgets', to be checked against content. */
        val key = WidgetKey("LorroRen.Widget.JaltaVia")
    }
}
