/*
 * Marks each region named by the event's triggering geofences as monitored or not, as
 * shouldRegister says, through locationManager.
 */
package app.location.geofence

import com.allevan.app.location.GeofenceBroadcastReceiver
import com.google.android.gms.location.GeofencingEvent

internal suspend fun GeofenceBroadcastReceiver.onGeofencingEvent(
    event: GeofencingEvent,
    shouldRegister: Boolean,
) {
    // Request ids that aren't integers are skipped, and a null geofence list changes nothing.
    event.triggeringGeofences
        ?.mapNotNull { geofence -> geofence.requestId.toIntOrNull() }
        ?.forEach {
            locationManager.value.setRegionMonitored(
                regionId = it,
                isNewState = shouldRegister,
            )
        }
}
