/*
 * Builds either a context-aware maps recipe or an API-backed localization object, picked by kind,
 * resolving each dependency with qualifier Unit and empty arguments.
 */
package app.binding.provider

import android.content.Context
import app.core.ConsoleLogger
import app.maps2.MapsRepository

class MapsBinding(val kind: Int) : Function2<BindingScope, ArgsHolder, Any> {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        return when (kind) {
            // Kind 0 resolves Context and MapsRepository and yields a ContextMapsRecipe through
            // ContextMapsRepositoryFactory.
            0 -> ContextMapsRepositoryFactory.create(
                context = ConsoleLogger.resolveTypeOrThrow(scope.resolve(Context::class, Unit, ArgsHolder(arrayOf<Any?>()))),
                objectSet = ConsoleLogger.resolveTypeOrThrow(scope.resolve(MapsRepository::class, Unit, ArgsHolder(arrayOf<Any?>())))
            )
            else -> ApiLocalizationFactory.create(
                parent = ConsoleLogger.resolveTypeOrThrow(scope.resolve(ApiService::class, Unit, ArgsHolder(arrayOf<Any?>()))),
                localization = ConsoleLogger.resolveTypeOrThrow(scope.resolve(Localization::class, Unit, ArgsHolder(arrayOf<Any?>())))
            )
        }
    }
}
