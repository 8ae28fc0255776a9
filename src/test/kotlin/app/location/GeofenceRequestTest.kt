/*
 * Checks how GeofenceRegistry turns regions into Play services calls, using a client fake that
 * records each call and returns an already completed task. Each test builds a broadcast
 * PendingIntent for GeofenceBroadcastReceiver and a registry over the fake, then binds a
 * BatchFlush of regions. The recorded list shows the order: the intent passed to removeGeofences
 * first, then one GeofencingRequest when there are regions. With two regions, the request holds
 * two circular geofences in region order, with ids taken from the region numbers. With none, only
 * the removal happens and the registry reports no data.
 */
package app.location

import android.app.PendingIntent
import android.content.Intent
import app.batch.BatchFlush
import app.location.geofence.GeofenceRegistry
import com.allevan.app.location.GeofenceBroadcastReceiver
import com.allevan.core.location.recipe.Region
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The region list -> GeofencingRequest rule of GeofenceRegistry, as the location manager drives it
 * (bind: remove the old geofences, then add the batch).
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceRequestTest {

    /**
     * Stand-in for the Play services geofencing client only (Robolectric has no Play services):
     * it records the calls and completes them at once.
     */
    private class RecordingGeofencingClient : GeofencingClient {
        /**
         * Holds PendingIntents for removals and GeofencingRequests for adds in call order; typed
         * Any so a single list keeps the order across both kinds.
         */
        val calls = mutableListOf<Any>()
        override fun addGeofences(request: GeofencingRequest, intent: PendingIntent): Task<Void> {
            calls += request
            // Tasks.forResult gives an already successful task, so each call succeeds at once.
            return Tasks.forResult(null)
        }
        override fun removeGeofences(intent: PendingIntent): Task<Void> {
            calls += intent
            return Tasks.forResult(null)
        }
        /**
         * Throws if the registry ever removes by id list or asks for the API key, so such a call
         * would fail the test.
         */
        override fun removeGeofences(ids: List<String>): Task<Void> = error("not used")
        override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = error("not used")
    }

    @Test
    fun regionsBecomeOneDwellTriggeredRequestOfCircularGeofences() {
        val context = RuntimeEnvironment.getApplication()
        val client = RecordingGeofencingClient()
        // Mutable, so the intent delivered later can carry the geofence extras.
        val intent = PendingIntent.getBroadcast(
            context, 0,
            Intent(context, GeofenceBroadcastReceiver::class.java).setAction("com.allevan.app.ACTION_GEOFENCE_EVENT"),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        val registry = GeofenceRegistry(client, intent, LocationServices.getFusedLocationProviderClient(context))
        // Region numbers 3 and 7 should become request ids "3" and "7", with radius and
        // coordinates copied per geofence.
        val regions = listOf(Region(3, 52.37, 4.89, 150f), Region(7, -33.9, 151.2, 2000f))

        registry.bind(BatchFlush(regions, registry))

        // First the previous geofences of this PendingIntent are removed, then the batch is added.
        assertEquals(2, client.calls.size)
        // assertSame: the removal must use the exact PendingIntent the registry was built with.
        assertSame(intent, client.calls[0])
        val request = client.calls[1] as GeofencingRequest
        // With a dwell initial trigger, a device already inside a region is reported only after
        // the 60 000 ms loitering delay checked below, not at once by enter.
        assertEquals(GeofencingRequest.INITIAL_TRIGGER_DWELL, request.initialTrigger)
        assertEquals(listOf("3", "7"), request.geofences.map { it.requestId })
        val enterExitDwell = Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT or
            Geofence.GEOFENCE_TRANSITION_DWELL
        // zip pairs geofences with regions by position, so this also checks that the request keeps
        // the regions' order.
        request.geofences.zip(regions).forEach { (geofence, region) ->
            assertEquals(enterExitDwell, geofence.transitionTypes)
            assertEquals(region.radius, geofence.radius)
            // A delta of 0.0 means coordinates must come through unchanged.
            assertEquals(region.latitude, geofence.latitude, 0.0)
            assertEquals(region.longitude, geofence.longitude, 0.0)
            assertEquals(Geofence.NEVER_EXPIRE, geofence.expirationTime)
            assertEquals(60_000, geofence.loiteringDelay)
        }
    }

    @Test
    fun anEmptyRegionListOnlyRemovesTheGeofences() {
        val context = RuntimeEnvironment.getApplication()
        val client = RecordingGeofencingClient()
        val intent = PendingIntent.getBroadcast(
            context, 0, Intent(context, GeofenceBroadcastReceiver::class.java), PendingIntent.FLAG_MUTABLE,
        )
        val registry = GeofenceRegistry(client, intent, LocationServices.getFusedLocationProviderClient(context))

        registry.bind(BatchFlush(emptyList(), registry))

        // Exactly one call, the removal; no empty request is added.
        assertEquals(listOf<Any>(intent), client.calls)
        // After an empty bind the registry holds no data.
        assertTrue(!registry.hasData())
    }
}
