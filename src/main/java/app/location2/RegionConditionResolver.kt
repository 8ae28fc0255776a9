/*
 * Serves LocationRegionCondition to the injector by resolving an Android Context and passing it to
 * LocationRegionConditionFactory.
 */
package app.location2

import android.content.Context
import app.di.injection.Injector
import com.allevan.core.location.LocationRegionCondition
import parameters.ArgsHolder
import resolution.Resolution

/**
 * Make the [LocationRegionCondition] available for injection.
 *
 * Requires:
 * - [Context] (the regions store's)
 */
internal class RegionConditionResolver : (Injector, ArgsHolder) -> LocationRegionCondition {

    override fun invoke(scope: Injector, args: ArgsHolder): LocationRegionCondition {
        // The resolved Context is named localStorage here; args is ignored and the lookup uses
        // Unit with an empty ArgsHolder.
        val localStorage = Resolution.unwrap(scope.resolve(
            Context::class, Unit, ArgsHolder()
        )) as Context

        // Each resolution yields a new condition.
        return LocationRegionConditionFactory(
            localStorage
        )
    }
}
