/*
 * Serves LocationContext to the injector by resolving the Android Context and the
 * LocationConfigHolder, then leaving construction to LocationContextFactory.
 */
package app.location2

import android.content.Context
import app.di.injection.Injector
import parameters.ArgsHolder
import resolution.Resolution
import app.providers.LocationContext

/**
 * Make [LocationContext] available for injection
 *
 * Requires:
 * - [Context]
 * - [LocationConfigHolder]
 */
internal class LocationServicesResolver : (Injector, ArgsHolder) -> LocationContext {
    /**
     * The args parameter is unused; both dependencies are looked up with Unit and an empty
     * ArgsHolder.
     */
    override fun invoke(scope: Injector, args: ArgsHolder): LocationContext {
        // Dependencies
        val context = Resolution.unwrap(scope.resolve(Context::class, Unit, ArgsHolder())) as Context
        // If the injector yields something other than a LocationConfigHolder, the cast fails at
        // runtime.
        val configurationHolder = Resolution.unwrap(scope.resolve(LocationConfigHolder::class, Unit, ArgsHolder())) as LocationConfigHolder

        // Call Factory
        return LocationContextFactory(context, configurationHolder)
    }
}
