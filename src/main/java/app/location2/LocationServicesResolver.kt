package app.location2

import android.content.Context
import app.args.ArgsHolder
import app.binding.BindingScope
import app.injector.resolveTypeOrThrow
import app.providers.LocationContext

/**
 * Make [LocationContext] available for injection
 *
 * Requires:
 * - [Context]
 * - [LocationConfigHolder]
 */
internal class LocationServicesResolver : (BindingScope, ArgsHolder) -> LocationContext {
    /**
     * Both dependencies are looked up with a new empty ArgsHolder; the incoming args are never
     * read.
     */
    override fun invoke(scope: BindingScope, args: ArgsHolder): LocationContext {
        // Dependencies
        val context = scope.get(Context::class, Unit, ArgsHolder())
            .resolveTypeOrThrow<Context>()
        val configurationHolder = scope.get(LocationConfigHolder::class, Unit, ArgsHolder())
            .resolveTypeOrThrow<LocationConfigHolder>()

        // Call Factory
        return LocationContextFactory(context, configurationHolder)
    }
}
