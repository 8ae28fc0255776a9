package com.allevan.lorroren.interests

import app.content3.LocalStorage
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageGroup
import app.content3.StorageKey
import dependencies.AppDependencies
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

/** The interests the attendee selected, kept in the project's part of the local storage ("project/interests/..."). */
class InterestsStorage(parent: ProjectStorage) : StorageGroup("interests", parent) {

    /** The ids of the selected interests; empty until a selection is stored. */
    val interests: LocalStorageProperty<Set<String>> by LocalStoragePropertyDelegate<Set<String>>(
        { key: StorageKey, container: LocalStorage -> { container.get(key)?.let { json().decodeFromString(ids, it) } } },
        { key: StorageKey, container: LocalStorage -> { value: Set<String> -> container.put(key, json().encodeToString(ids, value)) } },
        emptySet(),
        { _, _, value -> value },
    )

    private companion object {
        val ids = SetSerializer(String.serializer())

        fun json(): Json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
    }
}

private val storages = java.util.concurrent.ConcurrentHashMap<Pair<LocalStorage, String>, InterestsStorage>()

/**
 * The interests part of this project's storage: one per storage and project, so a selection written through it
 * reaches every flow of [InterestsStorage.interests].
 */
val ProjectStorage.interestsStorage: InterestsStorage
    get() = storages.getOrPut(localStorageContainer to config.name) { InterestsStorage(this) }
