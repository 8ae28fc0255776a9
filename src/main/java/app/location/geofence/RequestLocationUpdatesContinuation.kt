package app.location.geofence

import android.location.Location
import android.os.Looper
import android.os.WorkSource
import app.model.Accuracy
import app.model.LocationRequestSpec
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import k7.g_2
import k7.i0_2
import k7.j0_2
import k7.j_2
import k7.l0_2
import k7.m0_2
import k7.r0_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import l7.m_2
import m8.k_2
import y7.d_2
import y7.f_2
import kotlin.math.max
import kotlin.math.min

/**
 * Emits locations for one page; the listener is stored under pageIndex so setLastUpdated can later
 * unregister it.
 */
internal fun GeofenceRegistry.requestLocationUpdates(
    pageIndex: Long,
    page: LocationRequestSpec,
): Flow<Location?> =
    callbackFlow {
        val listener: c8.e_2 =
            object : c8.e_2() {
                override fun a(locationResult: LocationResult) {
                    // Emits the most recent location of the batch, or null when it is empty
                    val locations = locationResult.s
                    val result = if (locations.isEmpty()) null else locations[locations.size - 1]
                    trySend(result)
                }
            }

        // A second call with the same pageIndex replaces the stored listener, and only the newest
        // one can be unregistered through the map.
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
        // -1.
        m_2.a("intervalMillis must be greater than or equal to 0", intervalMillis >= 0L)
        val isKnownPriority =
            priority == Priority.PRIORITY_HIGH_ACCURACY ||
                priority == Priority.PRIORITY_BALANCED_POWER_ACCURACY ||
                priority == Priority.PRIORITY_LOW_POWER ||
                priority == Priority.PRIORITY_PASSIVE
        m_2.c(isKnownPriority, "priority %d must be a Priority.PRIORITY_* constant", priority)
        var minUpdateIntervalMillis = page.minUpdateIntervalMillis
        m_2.a(
            "minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL",
            minUpdateIntervalMillis == -1L || minUpdateIntervalMillis >= 0L,
        )
        // -1 means the fastest interval falls back to intervalMillis. Any other value is capped at
        // intervalMillis unless the priority is passive. For example, 5000 with an interval of
        // 2000 becomes 2000.
        if (minUpdateIntervalMillis == -1L) {
            minUpdateIntervalMillis = intervalMillis
        } else if (priority != Priority.PRIORITY_PASSIVE) {
            minUpdateIntervalMillis = min(minUpdateIntervalMillis, intervalMillis)
        }
        // The batching delay and the maximum cached age both follow the interval, so a 10000 ms
        // interval allows 10000 ms of delay and 10000 ms of age.
        val maxUpdateDelayMillis = max(0L, intervalMillis)
        val maxUpdateAgeMillis = intervalMillis

        val locationRequest =
            LocationRequest(
                priority,
                intervalMillis,
                minUpdateIntervalMillis,
                maxUpdateDelayMillis,
                Long.MAX_VALUE,
                Long.MAX_VALUE,
                Int.MAX_VALUE,
                10.0f,
                true,
                maxUpdateAgeMillis,
                0,
                0,
                false,
                WorkSource(null),
                null,
            )

        // Prefers the main looper and falls back to the calling thread's looper, which must then
        // exist.
        var looper = Looper.getMainLooper()
        if (looper == null) {
            looper = Looper.myLooper()
            m_2.i(looper, "invalid null looper")
        }

        // Registers the listener with the location client on the main looper
        val listenerHolder = g_2(looper, listener, c8.e_2::class.java.simpleName)
        val registerCall = d_2(locationClient, listenerHolder)
        val requestCall = f_2(registerCall, locationRequest)
        val registration = j_2<Any, c8.e_2>()
        registration.a = requestCall
        registration.b = registerCall
        registration.c = listenerHolder
        registration.d = 2436
        val listenerKey = listenerHolder.c
        m_2.i(listenerKey, "Key must not be null")
        val holder = registration.c
        val methodKey = registration.d
        val registerMethod = l0_2(registration, holder, methodKey)
        val unregisterMethod = m0_2(registration, listenerKey)
        m_2.i(holder.c, "Listener has already been released.")
        val apiManager = locationClient.h
        val taskSource = k_2<Void>()
        apiManager.e(taskSource, methodKey, locationClient)
        val registrationPair = j0_2(registerMethod, unregisterMethod)
        val apiCall = r0_2(registrationPair, taskSource)
        val apiMessage = i0_2(apiCall, apiManager.i_3.get(), locationClient)
        val handler = apiManager.m
        // Registration is queued on the API manager's handler, so it completes asynchronously
        // after this point.
        handler.sendMessage(handler.obtainMessage(8, apiMessage))

        // Keeps the flow open until the collector cancels. Nothing is unregistered on close;
        // setLastUpdated removes the listener.
        awaitClose()
    }
