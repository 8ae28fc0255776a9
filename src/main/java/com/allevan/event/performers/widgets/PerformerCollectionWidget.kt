/*
 * Shows an optional title above one text row per performer id listed in the parameters. bind
 * writes the title, then collects the performer repository for as long as the fragment's view
 * lives. On every emission it rebuilds the rows in the parameters' id order and skips ids the
 * database lacks. A row's click tracks a widget tap carrying the performer's name, then opens the
 * onPerformerTap route with that performer's id.
 */
package com.allevan.event.performers.widgets

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import an.BaseWidget
import analytics.events.widgetTapEvent
import app.analytics.WidgetAnalyticsParams
import app.analytics.WidgetEventAnalytics
import app.item.keys.EventName
import app.metrics.MetricsService
import app.widgets.WidgetTextStyles
import com.allevan.event.performers.data.repository.PerformerRepository
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.kinds.showWidgetText
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.launch

/**
 * The performers widget ({title?, performers[ids], onPerformerTap}): an optional title over one row per
 * listed performer of the event database, in the params' order; a tap is tracked as
 * widget_collection/widget_tap with the performer's name and opens the onPerformerTap route link with its
 * `performerId`.
 */
class PerformerCollectionWidget(context: Context) : BaseWidget<PerformerCollectionWidgetParameters>(context) {

    /**
     * Sent as the category of every tap event this widget tracks.
     */
    override val widgetCategory: String = "performers_widget"

    private val styles = WidgetTextStyles.Kind("performers")

    /**
     * Added to the widget itself, this column stacks the title above the rows container.
     */
    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also(::addView)

    val title = TextView(context).also(column::addView)

    val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also(column::addView)

    override val binding: ViewBinding = ViewBinding { this }

    override fun bind(params: PerformerCollectionWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        title.showWidgetText(params.title, styles, "title", TextStyleSpec.Base.headlineM)
        // The view lifecycle's scope stops the collection when the fragment's view is destroyed.
        origin.viewLifecycleOwner.lifecycleScope.launch {
            AppDependencies.instance().inject<PerformerRepository>().performers().collect { performers ->
                val byId = performers.associateBy { it.itemId }
                // Rows are cleared first so that each new performer list replaces the old rows
                // instead of adding to them.
                rows.removeAllViews()
                // Lookup by id keeps the parameters' order and drops unknown ids. For example, ids
                // [9, 3] with only 3 in the database give one row.
                params.performers.mapNotNull(byId::get).forEach { performer ->
                    rows.addView(TextView(context).apply {
                        // The tag names the row by performer id so it can be found in the view
                        // tree.
                        tag = "performer_${performer.itemId}"
                        showWidgetText(performer.name, styles, "name", TextStyleSpec.Base.bodyM)
                        setOnClickListener {
                            AppDependencies.instance().inject<MetricsService>().track(
                                WidgetEventAnalytics(EventName.widgetTapEvent, WidgetAnalyticsParams.create(widgetCategory, performer.name, screenName, null)),
                            )
                            // The performer's id fills the route's performerId parameter.
                            routeController.navigateToWithParams(params.onPerformerTap, origin, mapOf("performerId" to performer.itemId))
                        }
                    })
                }
            }
        }
    }
}
