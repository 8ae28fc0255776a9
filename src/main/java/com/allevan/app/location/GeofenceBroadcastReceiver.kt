package com.allevan.app.location

import app.clicks.NavigationUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Parcel
import c8.WidgetCollectionLayoutKt
import app.list.ComposableLocalFactory
import app.providers.LocationServiceProvider
import fq.AppDependencies
import gq.Container
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location.geofence.GeofenceEventContinuation
import y7.Geofence

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    val lazyProvider: Lazy<Any?> = lazy(ComposableLocalFactory(3))
    val scope: Lazy<CoroutineScope> = lazy(LocationServiceProvider(3))

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, or a null intent, is ignored.
        if (intent?.action != "com.allevan.app.ACTION_GEOFENCE_EVENT") return

        val geofencingEvent: WidgetCollectionLayoutKt? = intent?.let { safeIntent ->
            val errorCode: Int = safeIntent.getIntExtra("gms_error_code", -1)
            // Only the transition codes 1, 2 and 4 are kept; anything else becomes -1
            val transition = safeIntent.getIntExtra("com.google.android.location.intent.extra.transition", -1).let { rawTransition ->
                if (rawTransition == 1 || rawTransition == 2 || rawTransition == 4) rawTransition else -1
            }

            // Each triggering geofence arrives as a marshalled Parcel
            val triggerList = (safeIntent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list") as ArrayList<ByteArray>?)?.let { byteList ->
                ArrayList<Geofence>(byteList.size).apply {
                    for (i in byteList.indices) {
                        val bytes = byteList[i]
                        val p = Parcel.obtain()
                        p.unmarshall(bytes, 0, bytes.size)
                        // unmarshall leaves the read position at the end of the data, so it is
                        // reset to 0 before the geofence is read back.
                        p.setDataPosition(0)
                        add(Geofence.CREATOR.createFromParcel(p))
                        // Each Parcel goes back to the pool once its geofence has been created.
                        p.recycle()
                    }
                }
            }

            val triggeringLocation = safeIntent.getParcelableExtra<Location>("com.google.android.location.intent.extra.triggering_location")
            // An event exists only when a geofence list or an error code arrived. Otherwise the
            // broadcast is dropped.
            val geofencingEvent = if ((triggerList != null) || (errorCode != -1)) {
                WidgetCollectionLayoutKt(triggerList, errorCode, transition)
            } else null
            geofencingEvent
        }
        geofencingEvent?.let { event ->
            event.errorCode.let { error ->
                if (error != -1) {
                    // Any error code ends handling here after logging, and no coroutine is
                    // launched.
                    NavigationUtils.logGeofenceError((AppDependencies.get() as Container).logger, error)
                    return
                }
            }

            val transition = event.geofenceTransition
            // Codes 1 and 4 count as entered. Code 2 and the -1 fallback count as not entered.
            val entered = transition == 1 || transition == 4

            // The work runs on the scope, so onReceive returns without waiting for it.
            scope.value.launch(block = GeofenceEventContinuation(event, this, entered, null))
        }
    }

    companion object
}
