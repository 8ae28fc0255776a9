/*
 * A Koin definition that ignores the scope and parameters and returns a new LocationListProvider
 * on each call.
 */
package app.filter2

import com.allevan.maps.locationlist.LocationListProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocationListViewModelFactory : (Scope, ParametersHolder) -> LocationListProvider {
    override fun invoke(injectionScope: Scope, params: ParametersHolder) = LocationListProvider()
}
