/*
 * Stores JSON text in SharedPreferences under each key's name, and removes the entry when given a
 * JSON null.
 */
package app.content3

import android.content.SharedPreferences

class SharedPreferencesStorage(private val prefs: SharedPreferences) : LocalStorage {

    override fun contains(key: StorageKey) = prefs.contains(key.name)

    // A JSON null removes the entry instead of storing it.
    override fun put(key: StorageKey, json: String) {
        val name = key.name
        with(prefs.edit()) {
            if (json == "null") remove(name) else putString(name, json)
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // without reporting failure.
            apply()
        }
    }

    override fun get(key: StorageKey): String? = prefs.getString(key.name, null)
}
