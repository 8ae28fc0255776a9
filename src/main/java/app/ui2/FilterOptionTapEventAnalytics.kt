/*
 * Metrics event for tapping a filter option: its three labels are packed into a parameter map, and
 * visiting a metrics provider logs that map under the event name filter_select.
 */
package app.ui2

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.filterIdParameter
import app.item.keys.filterLabelParameter
import app.item.keys.optionLabelParameter
import app.metrics.MetricsProvider

data class FilterOptionTapEventAnalytics(
    val optionLabel: String,
    val filterLabel: String,
    val filterId: String,
) : EventVisitor {
    /**
     * linkedMapOf keeps insertion order, so parameters reach the provider as option label, then
     * filter label, then filter id.
     */
    val params = linkedMapOf(
        EventParameter.optionLabelParameter() to optionLabel,
        EventParameter.filterLabelParameter() to filterLabel,
        EventParameter.filterIdParameter() to filterId
    )

    override fun visit(provider: MetricsProvider) {
        provider.logEvent(
            EventName("filter_select"),
            params
        )
    }

    override fun toString(): String =
        "FilterOptionTapEventAnalytics(optionLabel=$optionLabel, filterLabel=$filterLabel, filterId=$filterId, screenName=null)"
}
