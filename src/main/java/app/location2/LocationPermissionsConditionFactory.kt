/*
 * Builds a LocationPermissionsCondition around a LocationService, as a one-argument function
 * object.
 */
package app.location2

import app.location.LocationService
import com.allevan.core.location.conditions.LocationPermissionsCondition

internal object LocationPermissionsConditionFactory : (
    LocationService,
) -> LocationPermissionsCondition {

    override fun invoke(locationService: LocationService) : LocationPermissionsCondition {
        // A new condition is constructed on each call.
        return LocationPermissionsCondition(locationService)
    }
}
