/*
 * Keeps the layout data of each screen position in one stored entry, a JSON object whose keys are
 * the positions and whose values are each screen's own encoded layout text. Reading decodes the
 * entry with the container's default Json, and writing encodes it with the container's
 * "localStorage" Json, both through the companion's map serializer. The storage container and
 * config come from the parent, so a copy reads and writes the same storage as the original.
 */
package app.settings

import app.content3.LocalStorage
import app.content3.LocalStorageName
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageKey
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** The layout data of the screens shown, kept in the project's part of [parent]'s storage. */
class LayoutSettings(private val parent: ProjectStorage) : ProjectStorage {
    override val localStorageContainer: LocalStorage = parent.localStorageContainer
    override val config: LocalStorageName = parent.config

    override fun copy(): ProjectStorage = LayoutSettings(parent)

    /** Each position's layout data as encoded JSON text; empty until some is stored. */
    val layoutDataByPosition: LocalStorageProperty<Map<Int, String>> by LocalStoragePropertyDelegate<Map<Int, String>>(
        { key: StorageKey, container: LocalStorage ->
            { container.get(key)?.let { AppDependencies.instance().inject<Json>().decodeFromString(serializer, it) } }
        },
        { key: StorageKey, container: LocalStorage ->
            { value -> container.put(key, AppDependencies.instance().inject<Json>("localStorage").encodeToString(serializer, value as Map<Int, String>)) }
        },
        emptyMap(),
        { _, _, value -> value },
    )

    private companion object {
        val serializer = MapSerializer(Int.serializer(), String.serializer())
    }
}

/**
 * Builds a new wrapper on each call; nothing is cached.
 */
fun layoutSettings(storage: ProjectStorage): LayoutSettings = LayoutSettings(storage)
