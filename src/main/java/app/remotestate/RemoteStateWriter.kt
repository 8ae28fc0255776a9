/*
 * Declares a lifecycle observer that writes remote-state entries, each with an optional tag, and
 * exposes the Json it uses.
 */
package app.remotestate

import androidx.lifecycle.DefaultLifecycleObserver
import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.json.Json

interface RemoteStateWriter : DefaultLifecycleObserver {
    val json: Json
    fun writeEntry(entry: RemoteStateEntry, tag: String?)
}
