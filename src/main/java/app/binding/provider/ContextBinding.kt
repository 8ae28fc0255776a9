/*
 * Builds one of two objects, picked by kind, from dependencies resolved in the scope with
 * qualifier Unit and empty arguments.
 */
package app.binding.provider

import android.content.Context
import app.core.ConsoleLogger
import app.maps2.MapsRepository

class ContextBinding(val kind: Int) : Function2<BindingScope, ArgsHolder, Any> {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        return when (kind) {
            // Kind 0 wraps the resolved MapsRepository in a MapsRecipe; any other kind builds from
            // a Context plus a Localization.
            0 -> MapsRepositoryFactory.create(objectSet = ConsoleLogger.resolveTypeOrThrow(scope.resolve(MapsRepository::class, Unit, ArgsHolder(arrayOf<Any?>()))))
            else -> ContextLocalizationFactory.create(context = ConsoleLogger.resolveTypeOrThrow(scope.resolve(Context::class, Unit, ArgsHolder(arrayOf<Any?>()))), parent = ConsoleLogger.resolveTypeOrThrow(scope.resolve(Localization::class, Unit, ArgsHolder(arrayOf<Any?>()))))
        }
    }
}
