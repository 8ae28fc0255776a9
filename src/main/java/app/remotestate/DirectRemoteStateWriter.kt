package app.remotestate

import android.content.Context
import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Writes the remote state straight to the device: the latest entry of each key and scope is kept
 * per slot (the tag, or "" for the current project) and saved, json-encoded, in shared preferences.
 * Sending it to the remote state API is RemoteStateDispatcher's work, not this writer's.
 */
class DirectRemoteStateWriter(context: Context, override val json: Json) : RemoteStateWriter {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val slots = HashMap<String, LinkedHashMap<String, RemoteStateEntry>>()
    private val serializer = ListSerializer(RemoteStateEntry.serializer())

    /** The entries saved under [tag], in the order they were first written. */
    fun entries(tag: String?): List<RemoteStateEntry> = synchronized(slots) { slot(tag ?: "").values.toList() }

    override fun writeEntry(entry: RemoteStateEntry, tag: String?) {
        val name = tag ?: ""
        val encoded = synchronized(slots) {
            val slot = slot(name)
            slot["${entry.scope}/${entry.key}"] = entry
            json.encodeToString(serializer, slot.values.toList())
        }
        preferences.edit().putString(name, encoded).apply()
    }

    private fun slot(name: String): LinkedHashMap<String, RemoteStateEntry> = slots.getOrPut(name) {
        val saved = preferences.getString(name, null)
            ?.let { json.decodeFromString(serializer, it) }
            .orEmpty()
        saved.associateByTo(LinkedHashMap()) { "${it.scope}/${it.key}" }
    }

    private companion object {
        const val PREFERENCES = "remote_state"
    }
}
