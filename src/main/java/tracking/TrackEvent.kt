package tracking

import app.item.keys.EventVisitor
import app.metrics.MetricsProvider
import container.Container
import dependencies.inject

/** Reports an analytics event to the app's metrics provider. */
fun Container.trackEvent(event: EventVisitor) {
    event.visit(inject<MetricsProvider>())
}
