package analytics

import app.item.keys.EventVisitor

/** Where screens and widgets report an analytics event. */
interface AnalyticsTracker {
    fun track(event: EventVisitor)
}
