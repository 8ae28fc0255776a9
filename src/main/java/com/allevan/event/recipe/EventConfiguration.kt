package com.allevan.event.recipe

import com.allevan.core.automation.AutomationInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/** Parts of the event configuration (event.json). */
object EventConfiguration {
    /** The reminder picker's choices: lead times in seconds with their label keys, and the one preselected. */
    @Serializable
    data class Reminders(val intervals: List<TimeInterval> = emptyList(), val defaultInterval: Int? = null) {
        companion object
    }

    @Serializable
    data class TimeInterval(val seconds: Int, val label: String)

    /** The event's features: the automations the content switches on (`{key{name, version}, params?}`). */
    @Serializable
    data class EventFeatureInfo(val automations: List<AutomationInfo>? = null) {
        companion object
    }
}

private val remindersJson = Json { ignoreUnknownKeys = true }

/** The `reminders` of the event configuration, null when it has none. */
val JsonObject.reminders: EventConfiguration.Reminders?
    get() = this["reminders"]?.let { remindersJson.decodeFromJsonElement(EventConfiguration.Reminders.serializer(), it) }

/** The `eventFeatureInfo` of the event configuration, null when it has none. */
val JsonObject.eventFeatureInfo: EventConfiguration.EventFeatureInfo?
    get() = this["eventFeatureInfo"]?.let { remindersJson.decodeFromJsonElement(EventConfiguration.EventFeatureInfo.serializer(), it) }
