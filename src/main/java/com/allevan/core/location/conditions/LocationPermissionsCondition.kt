package com.allevan.core.location.conditions

import app.conditions2.Condition
import app.location.LocationService
import com.allevan.core.conditions.ConditionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonElement

/**
 * Takes no parameters: true while fine or coarse location is held, re-read whenever the location
 * service re-evaluates its permission status.
 */
internal class LocationPermissionsCondition(
    private val locationService: LocationService,
) : Condition<Nothing>(1) {

    override fun evaluateDefault(): Boolean = locationService.hasLocationPermission()

    override fun flowDefault(): Flow<Boolean> =
        locationService.getStatusFlow().map { locationService.hasLocationPermission() }.distinctUntilChanged()

    // Never reached: variant 1 uses the defaults above.
    override fun parse(element: JsonElement): Nothing = error("Core.Location.Permissions takes no parameters")

    override fun evaluateParsed(parsed: Nothing): Boolean = parsed

    override fun flowParsed(parsed: Nothing): Flow<Boolean> = parsed

    companion object {
        val permissionsKey = ConditionInfo.Key("Core.Location.Permissions")
    }
}
