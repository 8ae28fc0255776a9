/*
 * Returns the zone named in the current core configuration, and falls back to the container's zone
 * when none is set.
 */
package app.timezone

import configuration.ConfigurationHolder as CoreConfigHolder
import container.Container
import dependencies.AppDependencies
import java.time.ZoneId

class ConfigTimeZoneProvider(
    private val coreConfigHolder: CoreConfigHolder
) : TimeZoneProvider {

    override fun getZoneId(): ZoneId {
        // The configuration value is read on every call, so a change takes effect on the next
        // call.
        coreConfigHolder.flow.value?.timeZone?.let { timezoneId ->
            ZoneId.of(timezoneId)?.let { return it }
        }
        return (AppDependencies.instance() as Container).timeZone
    }
}
