package app.timezone

import app.config.CoreConfigHolder
import app.container.Container
import app.dependencies.AppDependencies
import java.time.ZoneId

class ConfigTimeZoneProvider(
    private val coreConfigHolder: CoreConfigHolder
) : TimeZoneProvider {

    /**
     * The configured zone id wins; with no configuration or no timeZone, the container's zone is
     * used.
     */
    override fun getZoneId(): ZoneId {
        coreConfigHolder.configuration.value?.timeZone?.let { timezoneId ->
            ZoneId.of(timezoneId)?.let { return it }
        }
        return (AppDependencies.getContainer() as Container).timeZone
    }
}
