package app.location.geofence

import android.location.Location
import android.os.Looper
import app.model.Accuracy
import app.model.LocationRequestSpec
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.math.max

/**
 * Emits locations for one page; the listener is stored under pageIndex so setLastUpdated can later
 * unregister it.
 */
internal fun GeofenceRegistry.requestLocationUpdates(
    pageIndex: Long,
    page: LocationRequestSpec,
): Flow<Location?> =
    callbackFlow {
        val listener: LocationCallback =
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Emits the most recent location of the batch, or null when it is empty
                    val locations = locationResult.locations
                    val result = if (locations.isEmpty()) null else locations[locations.size - 1]
                    trySend(result)
                }
            }

        // A second call with the same pageIndex replaces the stored listener, and only the newest
        // one can be unregistered through the map; each one is unregistered when its flow closes.
        callbacks[pageIndex] = listener

        val priority =
            when (page.accuracy) {
                Accuracy.BEST -> Priority.PRIORITY_HIGH_ACCURACY
                Accuracy.MEDIUM -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
                Accuracy.LOW -> Priority.PRIORITY_LOW_POWER
                Accuracy.NONE -> Priority.PRIORITY_PASSIVE
            }
        val intervalMillis = page.intervalMillis
        // intervalMillis must be zero or more; minUpdateIntervalMillis must be zero or more, or
        // -1; the priority must be a Priority.PRIORITY_* constant. LocationRequest.Builder checks
        // them.
        val minUpdateIntervalMillis = page.minUpdateIntervalMillis
        // -1 means the fastest interval falls back to intervalMillis. Any other value is capped at
        // intervalMillis unless the priority is passive. For example, 5000 with an interval of
        // 2000 becomes 2000. LocationRequest.Builder.build does this.
        // The batching delay and the maximum cached age both follow the interval, so a 10000 ms
        // interval allows 10000 ms of delay and 10000 ms of age.
        val maxUpdateDelayMillis = max(0L, intervalMillis)
        val maxUpdateAgeMillis = intervalMillis

        // No duration, expiry or update-count limit; updates at least 10 m apart.
        val locationRequest =
            LocationRequest.Builder(priority, intervalMillis)
                .setMinUpdateIntervalMillis(minUpdateIntervalMillis)
                .setMaxUpdateDelayMillis(maxUpdateDelayMillis)
                .setMinUpdateDistanceMeters(10.0f)
                .setWaitForAccurateLocation(true)
                .setMaxUpdateAgeMillis(maxUpdateAgeMillis)
                .build()

        // Prefers the main looper and falls back to the calling thread's looper, which must then
        // exist.
        val looper = Looper.getMainLooper() ?: checkNotNull(Looper.myLooper()) { "invalid null looper" }

        // Registers the listener with the location client on the main looper. Registration
        // completes asynchronously after this point.
        locationClient.requestLocationUpdates(locationRequest, listener, looper)

        // Keeps the flow open until the collector cancels. On close this listener is unregistered
        // and dropped from the map if it is still the stored one.
        awaitClose {
            locationClient.removeLocationUpdates(listener)
            if (callbacks[pageIndex] === listener) callbacks.remove(pageIndex)
        }
    }
