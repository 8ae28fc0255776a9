/*
 * Keeps a project's favourite performer ids as a JSON array of strings in local storage, under the
 * performers group of the project's storage. The favorites property decodes and encodes with the
 * default Json configuration, not the container's, and favorites() wraps that property in a state
 * object. The top-level map hands back one store per storage container and project name, so
 * readers share the same instance.
 */
package app.store

import app.content3.LocalStorage
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.MutableA3State
import app.content3.ProjectStorage
import app.content3.StorageGroup
import app.content3.StorageKey
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.util.concurrent.ConcurrentHashMap

/** The performers part of a project's storage ("project/performers/..."). */
class PerformersStore(parent: ProjectStorage) : StorageGroup("performers", parent) {

    /** The ids of My Performers. */
    val favorites: LocalStorageProperty<Set<String>> by LocalStoragePropertyDelegate<Set<String>>(
        { key: StorageKey, container: LocalStorage -> { container.get(key)?.let { Json.decodeFromString(ids, it) } } },
        { key: StorageKey, container: LocalStorage -> { value: Set<String> -> container.put(key, Json.encodeToString(ids, value)) } },
        emptySet(),
        { _, _, value -> value },
    )

    fun favorites(): MutableA3State<Set<String>> = MutableA3State(favorites)

    private companion object {
        val ids = SetSerializer(String.serializer())
    }
}

/**
 * Under a race, getOrPut may build a store twice but keeps the one stored first.
 */
private val stores = ConcurrentHashMap<Pair<LocalStorage, String>, PerformersStore>()

/** One performers store per storage and project, so every reader follows the same favourites. */
fun ProjectStorage.performers(): PerformersStore = stores.getOrPut(localStorageContainer to config.name) { PerformersStore(this) }
