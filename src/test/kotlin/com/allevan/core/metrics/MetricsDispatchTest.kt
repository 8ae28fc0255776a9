/*
 * Verifies that the AnalyticsTracker and MetricsService bindings are one object. It also checks
 * that tracking an event visits exactly one MetricsProvider, the bound composite, and that the
 * composite holds as many providers as there are other MetricsProvider bindings.
 */
package com.allevan.core.metrics

import analytics.AnalyticsTracker
import app.item.keys.EventName
import app.item.keys.EventVisitor
import app.metrics.MetricsProvider
import app.metrics.MetricsService
import app.metrics.composite.CompositeMetricsProvider
import dependencies.AppDependencies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parameters.ArgsHolder
import resolution.Resolution

@RunWith(RobolectricTestRunner::class)
class MetricsDispatchTest {

    @Test
    fun trackedEventsGoToTheProviderThatDispatchesToEveryBoundTracker() {
        val container = AppDependencies.instance()
        val tracker = Resolution.unwrap(container.resolve(AnalyticsTracker::class, Unit, ArgsHolder())) as AnalyticsTracker
        // assertSame checks instance identity, so both keys must resolve to the same tracker.
        assertSame(Resolution.unwrap(container.resolve(MetricsService::class, Unit, ArgsHolder())), tracker)

        val visited = mutableListOf<MetricsProvider>()
        // The visitor records each provider it is handed and logs one event through it with empty
        // parameters.
        val event = object : EventVisitor {
            override fun visit(metrics: MetricsProvider) {
                visited += metrics
                metrics.logEvent(EventName("ad_tap"), emptyMap())
            }
        }
        tracker.track(event)

        // single() throws if track visited no provider or more than one. So the tracker hands the
        // event to the composite once, not to each inner tracker.
        val provider = visited.single()
        assertSame(Resolution.unwrap(container.resolve(MetricsProvider::class, Unit, ArgsHolder())), provider)
        assertTrue(provider is CompositeMetricsProvider)
        // The trackers are every MetricsProvider bound under its own class.
        val bound = container.filterKeys { it.klass != MetricsProvider::class && MetricsProvider::class.java.isAssignableFrom(it.klass.java) }
        assertEquals(bound.size, (provider as CompositeMetricsProvider).providers.size)
    }
}
