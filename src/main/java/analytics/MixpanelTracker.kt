/*
 * Sends analytics events to MixpanelService while enabled. Event and parameter keys are translated
 * through titleFor with the shared tracker name, and a project property from ContentStatus is
 * added to each event. enable and disable keep the local flag and the service state in step, and
 * logEvent checks only the flag.
 */
package analytics

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.metrics.MetricsProvider
import app.metrics.ProviderName
import app.mixpanel.MixpanelService
import app.content.serializers.ContentStatus
import org.json.JSONObject

class MixpanelTracker(
    private val currentProjectTagProvider: ContentStatus,
    private val mixpanelService: MixpanelService
) : MetricsProvider {
    /**
     * Read from the lazy holder, so every tracker instance shares the same ProviderName object.
     */
    private val trackerName = TrackerHolder.lazyTracker.value
    /**
     * Public and settable. Assigning it directly changes whether logEvent sends, but leaves
     * mixpanelService untouched.
     */
    var enabled = false

    override val name: ProviderName
        get() = trackerName

    override fun enable() {
        enabled = true
        mixpanelService.enable()
    }

    override fun disable() {
        enabled = false
        mixpanelService.disable()
    }

    override fun logEvent(event: EventName, parameters: Map<EventParameter, String>) {
        if (!enabled) return

        // An event with no title for this tracker, or with no current project name, is dropped
        // without sending.
        val eventName = event.titleFor(trackerName) ?: return
        val essential = currentProjectTagProvider.name ?: return

        val finalParameters = JSONObject()
            .put("project", essential)
            .also {
                // Keys with no title and empty values are skipped. For example, A with value "x"
                // and B with an empty value, where only A is titled "a", gives {"project": name,
                // "a": "x"}. The put calls fill the object as a side effect, and the mapped list
                // is discarded.
                parameters
                    .mapNotNull { (param, value) ->
                        param.titleFor(trackerName)?.let {
                            it to value.takeUnless { text -> text == "" }
                        }
                    }.mapNotNull { (param, value) ->
                        if (value == null) {
                            null
                        } else {
                            it.put(param, value)
                        }
                    }
            }

        mixpanelService.track(eventName, finalParameters)
    }
}
