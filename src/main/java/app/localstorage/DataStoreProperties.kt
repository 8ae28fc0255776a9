/*
 * Gives every Context one shared, process-wide Preferences DataStore kept in a file named
 * "settings".
 */
package app.localstorage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
