package app.location

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The ids of the regions the device is inside, kept on the device as a JSON array (e.g. [3,7]).
 * ConcreteLocationManager writes it from geofence events and last-location checks; the
 * Core.Location.Region condition reads and follows it.
 * Kept in the app's shared preferences under "location": the app's LocalStorage (app.content3),
 * where the decompiled callers keep it, is not in the build yet.
 */
class RegionsStore(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    var monitoredRegions: Set<Int>
        get() = decode(preferences.getString(KEY, null))
        set(value) {
            preferences.edit().putString(KEY, value.sorted().joinToString(",", "[", "]")).apply()
        }

    /** The stored set now. */
    fun current(): Set<Int> = monitoredRegions

    /** The stored set now, then after each change. */
    val flow: Flow<Set<Int>>
        get() = callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == KEY) trySend(monitoredRegions)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            trySend(monitoredRegions)
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.distinctUntilChanged()

    private companion object {
        const val PREFERENCES = "location"
        const val KEY = "regions"

        fun decode(value: String?): Set<Int> =
            value?.trim('[', ']')?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.toSet().orEmpty()
    }
}
