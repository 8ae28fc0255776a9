package app.location2

import app.args.ArgsHolder
import app.binding.BindingScope
import app.content3.UrlParamResolver
import app.injector.resolveTypeOrThrow
import com.allevan.core.location.LocationRegionCondition

/**
 * Make the [LocationRegionCondition] available for injection.
 *
 * Requires:
 * - [UrlParamResolver]
 */
internal class RegionConditionResolver : (BindingScope, ArgsHolder) -> LocationRegionCondition {

    override fun invoke(scope: BindingScope, args: ArgsHolder): LocationRegionCondition {
        // The incoming args are not forwarded; the lookup always passes a new empty ArgsHolder.
        val localStorage = scope.get(
            UrlParamResolver::class, Unit, ArgsHolder()
        ).resolveTypeOrThrow<UrlParamResolver>()

        return LocationRegionConditionFactory(
            localStorage
        )
    }
}
