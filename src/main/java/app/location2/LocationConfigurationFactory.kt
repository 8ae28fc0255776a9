/*
 * Wraps a LocationConfigHolder in a LocationConfiguration, as a one-argument function object.
 */
package app.location2

import app.providers.LocationConfiguration

/**
 * All dependencies to create a [LocationConfiguration]
 */
internal object LocationConfigurationFactory : (LocationConfigHolder) -> LocationConfiguration {
    /**
     * Each call builds a new configuration around the given holder.
     */
    override fun invoke(
        stateHolder: LocationConfigHolder,
    ): LocationConfiguration = LocationConfiguration(stateHolder)
}
