/*
 * Implements LocalStorage on a Preferences DataStore. Each value is kept as a JSON string under a
 * string preference named after the StorageKey's name. Reads and writes both block the calling
 * thread with runBlocking until the DataStore finishes, so callers get synchronous results.
 */
package app.localstorage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.content3.LocalStorage
import app.content3.StorageKey
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class DataStoreLocalStorageContainer(
    private val dataStore: DataStore<Preferences>,
) : LocalStorage {

    /**
     * True only when get finds a value, so a key written as "null" counts as absent.
     */
    override fun contains(key: StorageKey): Boolean {
        return get(key) != null
    }

    override fun put(key: StorageKey, json: String) {
        runBlocking {
            dataStore.edit {
                val preferenceKey = stringPreferencesKey(key.name)
                // The literal "null" removes the stored entry instead of saving it
                if (json == "null") {
                    it.remove(preferenceKey)
                } else {
                    it[preferenceKey] = json
                }
            }
        }
    }

    override fun get(key: StorageKey): String? {
        return runBlocking(EmptyCoroutineContext) {
            // first() takes the current snapshot of all stored preferences.
            val preferences = dataStore.data.first()
            preferences[stringPreferencesKey(key.name)]?.toString()
        }
    }
}
