/*
 * Builds one of two services, picked by kind, from a binding scope, resolving each dependency with
 * qualifier Unit and empty arguments.
 */
package app.binding.provider

import app.core.ConsoleLogger
import com.allevan.core.localization.service.LocalizationService

class ComponentBinding(val kind: Int) : Function2<BindingScope, ArgsHolder, Any> {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        // Kind 0 wraps the resolved LocalizationService in a LocalMapsRepository through
        // LocalizationServiceFactory; every other kind builds through ApiServiceFactory.
        return when (kind) {
            0 -> LocalizationServiceFactory.create(api = ConsoleLogger.resolveTypeOrThrow(scope.resolve(LocalizationService::class, Unit, ArgsHolder(arrayOf<Any?>()))))
            else -> ApiServiceFactory.create(configuration = ConsoleLogger.resolveTypeOrThrow(scope.resolve(ApiService::class, Unit, ArgsHolder(arrayOf<Any?>()))))
        }
    }
}
