package app.location2

import app.args.ArgsHolder
import app.binding.BindingScope
import app.injector.resolveTypeOrThrow
import app.providers.LocationConfiguration

/**
 * Create a [LocationConfiguration] for injection.
 *
 * Requires:
 * - [LocationConfigHolder]
 */
internal class LocationConfigurationResolver : (BindingScope, ArgsHolder) -> LocationConfiguration {
    override fun invoke(
        scope: BindingScope,
        args: ArgsHolder,
    ): LocationConfiguration {
        // The holder is taken from the scope, not built here, so it is whichever instance the
        // scope binds. Incoming args are not forwarded.
        val locationConfigHolder = scope.get(LocationConfigHolder::class, Unit, ArgsHolder())
            .resolveTypeOrThrow<LocationConfigHolder>()
        return LocationConfigurationFactory(locationConfigHolder)
    }
}
