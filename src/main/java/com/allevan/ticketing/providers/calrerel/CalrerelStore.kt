package com.allevan.ticketing.providers.calrerel

import app.calrerel.LocalStorageLoader
import app.calrerel.LocalStorageLoaderAlt
import app.calrerel.LocalStorageSaver
import app.calrerel.LocalStorageSaverAlt
import app.calrerel.LocalStorageSaverCopy
import app.content3.LocalStorage
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageGroup
import app.content3.StorageKey
import com.allevan.ticketing.models.Ticket
import dependencies.AppDependencies
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution
import app.content3.onePerProject
import java.util.WeakHashMap

/** The Calrerel login and tickets in the project's part of the local storage ("project/calrerel/..."). */
class CalrerelStore(parent: ProjectStorage) : StorageGroup("calrerel", parent) {

    /** The member id the verified magic link gave; null when logged out. */
    val session: LocalStorageProperty<String?> by LocalStoragePropertyDelegate<String?>(
        { key: StorageKey, container: LocalStorage -> LocalStorageLoader(container, key) },
        { key: StorageKey, container: LocalStorage -> LocalStorageSaver(container, key) },
        null,
        { _, _, value -> value },
    )

    /** The member token the verified magic link gave; null when logged out. */
    val calrerelToken: LocalStorageProperty<String?> by LocalStoragePropertyDelegate<String?>(
        { key: StorageKey, container: LocalStorage -> LocalStorageLoaderAlt(container, key) },
        { key: StorageKey, container: LocalStorage -> LocalStorageSaverAlt(container, key) },
        null,
        { _, _, value -> value },
    )

    /** The address the magic link was sent to; null until one is sent. */
    val email: LocalStorageProperty<String?> by LocalStoragePropertyDelegate<String?>(
        { key: StorageKey, container: LocalStorage -> LocalStorageLoader(container, key) },
        { key: StorageKey, container: LocalStorage -> LocalStorageSaverCopy(container, key) },
        null,
        { _, _, value -> value },
    )

    /** The tickets as last fetched; empty until the first fetch and after logout. */
    val tickets: LocalStorageProperty<List<Ticket>> by LocalStoragePropertyDelegate<List<Ticket>>(
        { key: StorageKey, container: LocalStorage ->
            { container.get(key)?.let { json("").decodeFromString(ListSerializer(Ticket.serializer()), it) } ?: emptyList<Ticket>() }
        },
        { key: StorageKey, container: LocalStorage ->
            { value: List<Ticket> -> container.put(key, json("localStorage").encodeToString(ListSerializer(Ticket.serializer()), value)) }
        },
        emptyList(),
        { _, _, value -> value },
    )

    private fun json(tag: String): Json = Resolution.unwrap(
        AppDependencies.instance().resolve(Json::class, if (tag.isEmpty()) Unit else tag, ArgsHolder())
    ) as Json
}

private val stores = WeakHashMap<LocalStorage, MutableMap<String, CalrerelStore>>()

/** The Calrerel entries of this project's storage; one instance a project, so its flows see every write. */
val ProjectStorage.calrerelStore: CalrerelStore
    get() = onePerProject(stores) { CalrerelStore(this) }
