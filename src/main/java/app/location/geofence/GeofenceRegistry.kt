package app.location.geofence

import android.app.PendingIntent
import android.location.Location
import app.batch.BatchFlush
import app.common.TaskCompletionHandler
import app.model.LocationRequestSpec
import app.model.SyncRepository
import com.allevan.core.location.recipe.Region
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationCallback
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.asDeferred

/**
 * Geofences are added through client with pendingIntent. Location updates and last location go
 * through locationClient.
 */
internal class GeofenceRegistry(
    private val client: GeofencingClient,
    private val pendingIntent: PendingIntent,
    internal val locationClient: FusedLocationProviderClient,
) : SyncRepository {
    /**
     * Active location listeners keyed by page cursor; hasData is true while any remain.
     */
    internal val callbacks = mutableMapOf<Long, LocationCallback>()

    /**
     * Sends a call carrying pendingIntent and notifies callback when the task finishes, whether it
     * succeeds or fails.
     */
    override fun bind(callback: BatchFlush) {
        val result = client.removeGeofences(pendingIntent)
        result.asDeferred().invokeOnCompletion(TaskCompletionHandler(callback, 1))
    }

    override fun getPage(cursor: Long, page: LocationRequestSpec): Flow<Location?> =
        requestLocationUpdates(cursor, page)

    override fun hasData(): Boolean = callbacks.values.isNotEmpty()

    override suspend fun lastLocation(): Location? {
        val result = locationClient.lastLocation
        // Suspends until the task completes, and rethrows the task's exception if it failed.
        return result.asDeferred().await()
    }

    override fun setItems(items: List<Region>) {
        // Returning early on an empty list keeps the non-empty check below from failing, since
        // mapping preserves the list size.
        if (items.isEmpty()) {
            return
        }

        val geofences: List<Geofence> =
            items
                .map {
                    // The region id becomes the request id. GeofenceEventContinuation parses it
                    // back to Int, so other ids are ignored on events.
                    val requestId = it.id.toString()
                    val latitude = it.location.latitude
                    val longitude = it.location.longitude
                    val radius = it.radius
                    // Each region needs latitude in [-90, 90], longitude in [-180, 180] and a
                    // radius above zero; Geofence.Builder checks them, and the request id.
                    // One minute is 60000 ms, which fits in an Int, so the builder's non-negative
                    // check on the loitering delay never throws.
                    val loiteringDelay = Duration.ofMinutes(1L).toMillis().toInt()
                    // Transition types 7: enter, exit and dwell; the region is circular
                    Geofence.Builder()
                        .setRequestId(requestId)
                        .setTransitionTypes(7)
                        .setCircularRegion(latitude, longitude, radius)
                        .setExpirationDuration(NEVER_EXPIRE_MS)
                        .setNotificationResponsiveness(0)
                        .setLoiteringDelay(loiteringDelay)
                        .build()
                }

        // GeofencingRequest.Builder checks that each geofence comes from Geofence.Builder and that
        // the request is not empty.
        // Initial trigger 4: dwell
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(4)
            .addGeofences(geofences)
            .build()

        val result = client.addGeofences(request, pendingIntent)
        result.asDeferred().invokeOnCompletion(BatchFlushListener())
    }

    /**
     * Unregisters and forgets the listener for identifier; an unknown identifier does nothing.
     */
    override fun setLastUpdated(identifier: Long) {
        callbacks[identifier]?.let {
            locationClient.removeLocationUpdates(it)
            callbacks.remove(identifier)
        }
    }

    private companion object {
        /**
         * Passed as the expiration so geofences stay until removed.
         */
        private const val NEVER_EXPIRE_MS = -1L
    }
}
