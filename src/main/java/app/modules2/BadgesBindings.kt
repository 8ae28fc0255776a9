package app.modules2

import app.core.ConsoleLogger
import app.location.LocationService
import app.location2.LocationPermissionsConditionFactory
import com.allevan.thuzi.badges.data.BadgesRepository
import parameters.ArgsHolder
import scopes.BindingScope

/**
 * One class serves two bindings picked by index: 0 builds BadgesViewModel, any other value builds
 * LocationPermissionsConditionFactory.
 */
internal class BadgesBindings(private val index: Int) : (BindingScope, ArgsHolder) -> Any {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        // args is ignored; each dependency is resolved from scope with no arguments.
        return when (index) {
            0 -> BadgesViewModel(
                badgesRepository = ConsoleLogger.resolveTypeOrThrow(
                    scope.resolve(BadgesRepository::class, Unit, ArgsHolder(*emptyArray<Any>()))
                ) as BadgesRepository,
            )
            else -> LocationPermissionsConditionFactory(
                ConsoleLogger.resolveTypeOrThrow(
                    scope.resolve(LocationService::class, Unit, ArgsHolder(*emptyArray<Any>()))
                ) as LocationService,
            )
        }
    }
}
