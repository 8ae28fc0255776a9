package com.allevan.core.location.recipe

import android.location.Location
import kotlinx.serialization.Serializable

/**
 * A monitored circular region of the location configuration: its id (the geofence request id),
 * centre and radius in metres.
 */
@Serializable
data class Region(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
) {
    /** The centre as a Location, for geofences and distances. */
    val location: Location
        get() = Location("").also {
            it.latitude = latitude
            it.longitude = longitude
        }
}
