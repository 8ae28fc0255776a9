/*
 * Builds the object for one of two bindings, chosen by the index given at construction. Index 0
 * yields a BadgesViewModel backed by a resolved BadgesRepository, and any other index yields a
 * LocationPermissionsConditionFactory backed by a resolved LocationService.
 */
package app.modules2

import resolution.Resolution
import app.location.LocationService
import app.location2.LocationPermissionsConditionFactory
import com.allevan.thuzi.badges.data.BadgesRepository
import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope

internal class BadgesBindings(private val index: Int) : (BindingScope, ArgsHolder) -> Any {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        // The args holder is ignored, and every index but 0, including negative ones, falls to the
        // else branch.
        return when (index) {
            0 -> BadgesViewModel(
                badgesRepository = Resolution.unwrap(
                    scope.resolve(BadgesRepository::class, Unit, ArgsHolder(*emptyArray<Any>()))
                ) as BadgesRepository,
            )
            else -> LocationPermissionsConditionFactory(
                Resolution.unwrap(
                    scope.resolve(LocationService::class, Unit, ArgsHolder(*emptyArray<Any>()))
                ) as LocationService,
            )
        }
    }
}
