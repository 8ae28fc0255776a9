package com.allevan.app.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.batch.LocationManager
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import dependencies.AppDependencies
import container.Container
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location.geofence.onGeofencingEvent
import parameters.ArgsHolder
import resolution.Resolution

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    val locationManager: Lazy<LocationManager> = lazy {
        Resolution.unwrap(AppDependencies.instance().resolve(LocationManager::class, Unit, ArgsHolder())) as LocationManager
    }
    val scope: Lazy<CoroutineScope> = lazy {
        Resolution.unwrap(AppDependencies.instance().resolve(CoroutineScope::class, "singleThreadScope", ArgsHolder())) as CoroutineScope
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, or a null intent, is ignored.
        if (intent?.action != "com.allevan.app.ACTION_GEOFENCE_EVENT") return

        // GeofencingEvent.fromIntent unpacks the Play services extras: the error code, the
        // transition (1, 2 or 4, anything else becomes -1) and each triggering geofence, which
        // arrives as a marshalled Parcel.
        // An event exists only when a geofence list or an error code arrived. Otherwise the
        // broadcast is dropped.
        val geofencingEvent: GeofencingEvent? = intent?.let { safeIntent ->
            GeofencingEvent.fromIntent(safeIntent)
        }
        geofencingEvent?.let { event ->
            event.errorCode.let { error ->
                if (event.hasError()) {
                    // Any error code ends handling here after logging, and no coroutine is
                    // launched.
                    (AppDependencies.instance() as Container).logger.error(
                        "Geofencing error [$error]: ${GeofenceStatusCodes.getStatusCodeString(error)}"
                    )
                    return
                }
            }

            val transition = event.geofenceTransition
            // Codes 1 and 4 count as entered. Code 2 and the -1 fallback count as not entered.
            val entered = transition == 1 || transition == 4

            // The work runs on the scope, so onReceive returns without waiting for it.
            scope.value.launch { onGeofencingEvent(event, entered) }
        }
    }

    companion object
}
