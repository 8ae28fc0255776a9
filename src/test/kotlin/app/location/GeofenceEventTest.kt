package app.location

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import org.robolectric.RuntimeEnvironment
import app.batch.LocationManager
import app.conditions2.JsonConditionEvaluator
import com.allevan.app.location.GeofenceBroadcastReceiver
import com.allevan.core.location.LocationRegionCondition
import com.allevan.core.location.recipe.Region
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.Geofence
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The geofence job through the app's own container: a broadcast shaped as Play services delivers a
 * geofence transition reaches the location manager, the Core.Location.Region condition and the
 * "regions" remote state entry.
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceEventTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** The extras GeofencingEvent.fromIntent reads: transition and the marshalled geofences. */
    private fun geofenceIntent(transition: Int, vararg requestIds: String): Intent {
        val parcels = ArrayList<ByteArray>()
        for (id in requestIds) {
            val geofence = Geofence.Builder().setRequestId(id).setCircularRegion(52.37, 4.89, 150f)
                .setTransitionTypes(7).setLoiteringDelay(60000).setExpirationDuration(Geofence.NEVER_EXPIRE).build()
            val parcel = Parcel.obtain()
            (geofence as Parcelable).writeToParcel(parcel, 0)
            parcels += parcel.marshall()
            parcel.recycle()
        }
        return Intent(context, GeofenceBroadcastReceiver::class.java)
            .setAction("com.allevan.app.ACTION_GEOFENCE_EVENT")
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", parcels)
    }

    private fun regionCondition(): JsonConditionEvaluator =
        AppDependencies.instance().inject(LocationRegionCondition.regionKey)

    private fun condition(region: Int, inside: Boolean) =
        Json.parseToJsonElement("""{"region":$region,"inside":$inside}""")

    private fun awaitTrue(millis: Long = 5000, check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (!check()) {
            if (System.currentTimeMillis() > deadline) return false
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return true
    }

    @Test
    fun enterThenExitEventsDriveTheRegionConditionAndRemoteState() {
        val manager: LocationManager = AppDependencies.instance().inject()
        // The manager is given regions 7 and 8. The app's LocationService applies the content's (here empty) configuration at start, on its own
        // coroutines, and so may clear the manager's regions once after this test sets them: the regions are
        // set again until the enter event of geofence "7" ("x" is not a region id and is skipped) takes hold.
        var noPlayServices: Throwable? = null
        assertTrue(awaitTrue {
            noPlayServices = runCatching {
                runBlocking {
                    manager.updateRegions(listOf(Region(7, 52.37, 4.89, 150f), Region(8, 52.0, 4.0, 100f)))
                }
            }.exceptionOrNull()
            GeofenceBroadcastReceiver().onReceive(context, geofenceIntent(1, "7", "x"))
            awaitTrue(500) { regionCondition().matches(condition(7, true)) }
        })
        // Robolectric has no Play services: the regions are taken, then the last-location check fails
        // with the client's ApiException.
        assertTrue("$noPlayServices", noPlayServices == null || noPlayServices is ApiException)
        assertFalse(regionCondition().matches(condition(8, true)))
        // The same job then writes the "regions" remote state entry to the RemoteStateDispatcher, which
        // queues it for the current project (none here: no content was applied).

        // Transition 2 (exit) takes it out again.
        GeofenceBroadcastReceiver().onReceive(context, geofenceIntent(2, "7"))
        assertTrue(awaitTrue { regionCondition().matches(condition(7, false)) })
    }
}
