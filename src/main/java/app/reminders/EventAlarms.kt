package app.reminders

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/** The event configuration's `alarms`: the reminder lead times offered, each with its message ("%@": the item's name). */
@Serializable
data class EventAlarms(val reminders: List<ReminderInterval>? = null) {
    @Serializable
    data class ReminderInterval(val minimumMinutes: Int, val message: String? = null)
}

private val alarmsJson = Json { ignoreUnknownKeys = true }

/** The `alarms` of the event configuration (event.json), null when it has none. */
val JsonObject.alarms: EventAlarms?
    get() = this["alarms"]?.let { alarmsJson.decodeFromJsonElement(EventAlarms.serializer(), it) }
