package app.reminders

import app.content3.LocalStorageProperty
import app.content3.ProjectStorage
import app.content3.StorageGroup
import app.content3.LocalStorage
import java.util.concurrent.ConcurrentHashMap

/** The event's settings in the project's storage ("project/event/..."): the reminder lead time in minutes (null: none chosen, -1: opted out). */
class EventSettings private constructor(parent: ProjectStorage) : StorageGroup("event", parent) {

    val reminderTime: LocalStorageProperty<Int?> = run {
        val key = keyOf("reminderTime")
        val container: LocalStorage = localStorageContainer
        LocalStorageProperty(key, { container.get(key)?.toIntOrNull() }, { value: Int? -> container.put(key, value?.toString() ?: "") }, { it })
    }

    companion object {
        private val settings = ConcurrentHashMap<Pair<LocalStorage, String>, EventSettings>()

        fun of(project: ProjectStorage): EventSettings =
            settings.getOrPut(project.localStorageContainer to project.config.name) { EventSettings(project) }
    }
}

/** The event settings of [project], one instance per project so every reader sees the same reminder time. */
fun toEventSettings(project: ProjectStorage): EventSettings = EventSettings.of(project)
