package com.allevan.thuzi.localstorage

import app.content3.LocalStorage
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageGroup
import app.content3.StorageKey
import com.allevan.thuzi.badges.data.Badge
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** The attendee's Thuzi entries in the project's part of the local storage ("project/thuzi/..."). */
class ThuziStore(parent: ProjectStorage) : StorageGroup("thuzi", parent) {

    /** Whether the attendee completed the registration; false until it is stored. */
    val registered: LocalStorageProperty<Boolean> by LocalStoragePropertyDelegate<Boolean>(
        { key: StorageKey, container: LocalStorage -> { container.get(key)?.toBooleanStrictOrNull() } },
        { key: StorageKey, container: LocalStorage -> { value -> container.put(key, value.toString()) } },
        false,
        { _, _, value -> value },
    )

    /** The attendee's Thuzi API token, stored by the registration; null until then. */
    val userToken: LocalStorageProperty<String?> by LocalStoragePropertyDelegate<String?>(
        { key: StorageKey, container: LocalStorage -> { container.get(key) } },
        { key: StorageKey, container: LocalStorage -> { value -> if (value != null) container.put(key, value) } },
        null,
        { _, _, value -> value },
    )

    /** The base URL of the Thuzi API (the registration configuration's apiUrl); null until stored. */
    val apiUrl: LocalStorageProperty<String?> by LocalStoragePropertyDelegate<String?>(
        { key: StorageKey, container: LocalStorage -> { container.get(key) } },
        { key: StorageKey, container: LocalStorage -> { value -> if (value != null) container.put(key, value) } },
        null,
        { _, _, value -> value },
    )

    /** The last fetched badges, as a JSON list; empty until the first fetch. */
    val badges: LocalStorageProperty<List<Badge>> by LocalStoragePropertyDelegate<List<Badge>>(
        { key: StorageKey, container: LocalStorage ->
            { container.get(key)?.let { AppDependencies.instance().inject<Json>().decodeFromString(ListSerializer(Badge.serializer()), it) } }
        },
        { key: StorageKey, container: LocalStorage ->
            { value -> container.put(key, AppDependencies.instance().inject<Json>().encodeToString(ListSerializer(Badge.serializer()), value)) }
        },
        emptyList(),
        { _, _, value -> value },
    )
}

/** The Thuzi entries of this project's storage, read afresh from the local storage. */
val ProjectStorage.thuziStore: ThuziStore get() = ThuziStore(this)
