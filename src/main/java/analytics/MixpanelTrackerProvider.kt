/*
 * Wraps a MixpanelTracker in ServiceProviderWrapper and adds no members of its own.
 */
package analytics

import app.services.ServiceProviderWrapper

class MixpanelTrackerProvider constructor(
    provider: MixpanelTracker
) : ServiceProviderWrapper<MixpanelTracker>(provider)
