package app.location.geofence

import android.app.PendingIntent
import android.location.Location
import app.batch.BatchFlush
import app.common.TaskCompletionHandler
import app.model.LocationRequestSpec
import app.model.SyncRepository
import b2.t_2
import com.allevan.core.location.recipe.Region
import java.time.Duration
import k7.g_2
import k7.l_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.asDeferred
import l7.m_2
import y7.c0_2
import y7.e_2
import y7.h_2
import y7.i
import y7.j_2

/**
 * Geofences are added through client with pendingIntent. Location updates and last location go
 * through locationClient.
 */
internal class GeofenceRegistry(
    private val client: i,
    private val pendingIntent: PendingIntent,
    internal val locationClient: e_2,
) : SyncRepository {
    /**
     * Active location listeners keyed by page cursor; hasData is true while any remain.
     */
    internal val callbacks = mutableMapOf<Long, c8.e_2>()

    /**
     * Sends a call carrying pendingIntent and notifies callback when the task finishes, whether it
     * succeeds or fails.
     */
    override fun bind(callback: BatchFlush) {
        val apiCallBuilder = l_2.a_2<Any, Any?>()
        apiCallBuilder.b = true
        val removeCall = o1.h_2()
        removeCall.s = pendingIntent
        apiCallBuilder.a = removeCall
        apiCallBuilder.d = 2425
        val result = client.c(1, apiCallBuilder.a())
        result.asDeferred().invokeOnCompletion(TaskCompletionHandler(callback, 1))
    }

    override fun getPage(cursor: Long, page: LocationRequestSpec): Flow<Location?> =
        requestLocationUpdates(cursor, page)

    override fun hasData(): Boolean = callbacks.values.isNotEmpty()

    override suspend fun lastLocation(): Location? {
        val apiCallBuilder = l_2.a_2<Any, Any?>()
        apiCallBuilder.b = true
        apiCallBuilder.a = fw.e_2.t
        apiCallBuilder.d = 2414
        val result = locationClient.c(0, apiCallBuilder.a())
        // Suspends until the task completes, and rethrows the task's exception if it failed.
        return result.asDeferred().await()
    }

    override fun setItems(items: List<Region>) {
        // Returning early on an empty list keeps the non-empty check below from failing, since
        // mapping preserves the list size.
        if (items.isEmpty()) {
            return
        }

        val geofences: List<c8.a_2> =
            items
                .map {
                    // The region id becomes the request id. GeofenceEventContinuation parses it
                    // back to Int, so other ids are ignored on events.
                    val requestId = it.id.toString()
                    m_2.i(requestId, "Request ID can't be set to null")
                    val latitude = it.location.latitude
                    val longitude = it.location.longitude
                    val radius = it.radius
                    // Each region needs latitude in [-90, 90], longitude in [-180, 180] and a
                    // radius above zero.
                    m_2.a("Invalid latitude: $latitude", latitude >= -90.0 && latitude <= 90.0)
                    m_2.a("Invalid longitude: $longitude", longitude >= -180.0 && longitude <= 180.0)
                    m_2.a("Invalid radius: $radius", radius > 0.0f)
                    // One minute is 60000 ms, which fits in an Int, so the negative check never
                    // throws.
                    val loiteringDelay = Duration.ofMinutes(1L).toMillis().toInt()
                    if (loiteringDelay < 0) {
                        throw IllegalArgumentException(
                            "Non-negative loitering delay needs to be set when transition types include GEOFENCE_TRANSITION_DWELL.",
                        )
                    }
                    // Transition types 7: enter, exit and dwell; region type 1: circular
                    c0_2(
                        requestId,
                        7,
                        1.toShort(),
                        latitude,
                        longitude,
                        radius,
                        NEVER_EXPIRE_MS,
                        0,
                        loiteringDelay,
                    )
                }

        val validGeofences = ArrayList<c0_2>()
        for (geofence in geofences) {
            m_2.a("Geofence must be created using Geofence.Builder.", geofence is c0_2)
            validGeofences.add(geofence as c0_2)
        }
        m_2.a("No geofence has been added to this request.", validGeofences.isNotEmpty())
        // Initial trigger 4: dwell
        val request = c8.c_2(4, null, ArrayList(validGeofences))

        val apiCallBuilder = l_2.a_2<Any, Any?>()
        apiCallBuilder.b = true
        apiCallBuilder.a = j_2(request, pendingIntent)
        apiCallBuilder.d = 2424
        val result = client.c(1, apiCallBuilder.a())
        result.asDeferred().invokeOnCompletion(BatchFlushListener())
    }

    /**
     * Unregisters and forgets the listener for identifier; an unknown identifier does nothing.
     */
    override fun setLastUpdated(identifier: Long) {
        callbacks[identifier]?.let {
            val listenerType = c8.e_2::class.java.simpleName
            m_2.f(listenerType, "Listener type must not be empty")
            locationClient.b(g_2.a_2(it, listenerType), 2418)
                .e(h_2.s, t_2.t)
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
