package analytics

import app.metrics.MetricsProvider
import app.services.ServiceProviderWrapper

/**
 * Exposes the given provider as the MixpanelTracker service.
 */
class MixpanelTrackerProvider constructor(
    provider: MetricsProvider
) : ServiceProviderWrapper<MixpanelTracker>(provider)
