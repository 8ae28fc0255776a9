/*
 * Holds the single ProviderName, created on first read, that names the Mixpanel tracker.
 */
package analytics

import app.metrics.ProviderName

object TrackerHolder {
    val lazyTracker = lazy { ProviderName("Mixpanel") }
}
