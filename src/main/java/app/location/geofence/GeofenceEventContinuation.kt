package app.location.geofence

import c8.b_2
import com.allevan.app.location.GeofenceBroadcastReceiver

internal suspend fun GeofenceBroadcastReceiver.onGeofencingEvent(
    event: b_2,
    shouldRegister: Boolean,
) {
    // Geofences whose id doesn't parse as an Int are skipped, and a null list does nothing.
    event.c
        ?.mapNotNull { geofence -> geofence.d().toIntOrNull() }
        ?.forEach {
            locationManager.value.setRegionMonitored(
                regionId = it,
                monitored = shouldRegister,
            )
        }
}
