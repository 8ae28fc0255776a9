/*
 * Builds either a locations search provider or an API-backed localization object, picked by kind.
 * Every dependency is resolved from the scope with qualifier Unit and empty arguments and passed
 * through ConsoleLogger.resolveTypeOrThrow.
 */
package app.binding.provider

import android.content.Context
import app.core.ConsoleLogger
import com.allevan.core.localization.service.LocalizationService
import app.maps2.MapsRepository

class LocationsBinding(val kind: Int) : Function2<BindingScope, ArgsHolder, Any> {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        return when (kind) {
            // Kind 0 needs a MapsRepository and a LocalizationService and yields a
            // LocationsSearchProvider.
            0 -> LocationsSearchProviderFactory.create(
                mapsRepository = ConsoleLogger.resolveTypeOrThrow(scope.resolve(MapsRepository::class, Unit, ArgsHolder(arrayOf<Any?>()))),
                localization = ConsoleLogger.resolveTypeOrThrow(scope.resolve(LocalizationService::class, Unit, ArgsHolder(arrayOf<Any?>())))
            )
            else -> ContextApiLocalizationFactory.create(
                context = ConsoleLogger.resolveTypeOrThrow(scope.resolve(Context::class, Unit, ArgsHolder(arrayOf<Any?>()))),
                parent = ConsoleLogger.resolveTypeOrThrow(scope.resolve(ApiService::class, Unit, ArgsHolder(arrayOf<Any?>()))),
                localization = ConsoleLogger.resolveTypeOrThrow(scope.resolve(Localization::class, Unit, ArgsHolder(arrayOf<Any?>())))
            )
        }
    }
}
