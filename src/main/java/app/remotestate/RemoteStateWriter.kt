package app.remotestate

import androidx.lifecycle.q_2
import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.json.Json

/**
 * Implementers write one entry under the given slot; json is exposed for the encoding.
 */
interface RemoteStateWriter : q_2 {
    val json: Json
    fun writeEntry(state: RemoteStateEntry, slot: String)
}
