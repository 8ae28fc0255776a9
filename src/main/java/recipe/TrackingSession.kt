package recipe

import analytics.AnalyticsTracker
import app.di.resolver.BindingResolver
import app.item.keys.EventVisitor
import parameters.ArgsHolder
import resolution.Resolution

/** Analytics events handed to the container's tracker. */
object TrackingSession {

    /** Tracks [event] through the AnalyticsTracker bound in [container]. */
    @JvmStatic
    fun track(container: BindingResolver, event: EventVisitor) {
        (Resolution.unwrap(container.resolve(AnalyticsTracker::class, Unit, ArgsHolder())) as AnalyticsTracker).track(event)
    }
}
