/*
 * Resolves a LocationConfigHolder from the injector and hands it to LocationConfigurationFactory,
 * producing the LocationConfiguration that the injector serves.
 */
package app.location2

import app.di.injection.Injector
import parameters.ArgsHolder
import resolution.Resolution
import app.providers.LocationConfiguration

/**
 * Create a [LocationConfiguration] for injection.
 *
 * Requires:
 * - [LocationConfigHolder]
 */
internal class LocationConfigurationResolver : (Injector, ArgsHolder) -> LocationConfiguration {
    override fun invoke(
        scope: Injector,
        args: ArgsHolder,
    ): LocationConfiguration {
        // The lookup uses Unit and an empty ArgsHolder, so the incoming args are ignored; the hard
        // cast fails at runtime if unwrap returns anything else.
        val locationConfigHolder = Resolution.unwrap(scope.resolve(LocationConfigHolder::class, Unit, ArgsHolder())) as LocationConfigHolder
        return LocationConfigurationFactory(locationConfigHolder)
    }
}
