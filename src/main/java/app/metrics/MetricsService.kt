package app.metrics

import analytics.AnalyticsTracker
import app.item.keys.EventVisitor

/** Tracks the app's analytics events: each event is reported to the app's [MetricsProvider], which dispatches it to every tracker. */
class MetricsService(private val provider: MetricsProvider) : AnalyticsTracker {

    override fun track(event: EventVisitor) {
        event.visit(provider)
    }
}
