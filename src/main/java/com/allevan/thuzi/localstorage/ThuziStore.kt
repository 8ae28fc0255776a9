package com.allevan.thuzi.localstorage

import app.content3.LocalStorage
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageGroup
import app.content3.StorageKey
import app.storage.ThuziStateLoader
import app.storage.ThuziStateSaver
import storage.StoredValueLoader
import storage.StoredValueWriter
import app.storage.BadgeLoader
import app.storage.DeviceSessionLoader
import app.storage.DeviceSessionSaver
import com.allevan.thuzi.models.DeviceSession
import app.storage.BadgeSaver
import com.allevan.thuzi.badges.data.Badge
import app.content3.onePerProject
import java.util.WeakHashMap

/** The attendee's Thuzi entries in the project's part of the local storage ("project/thuzi/..."). */
class ThuziStore(parent: ProjectStorage) : StorageGroup("thuzi", parent) {

    /** Whether the attendee completed the registration; false until it is stored. */
    val registered: LocalStorageProperty<Boolean> by LocalStoragePropertyDelegate<Boolean>(
        { key: StorageKey, container: LocalStorage -> StoredValueLoader(container, key) },
        { key: StorageKey, container: LocalStorage -> StoredValueWriter(container, key) },
        false,
        { _, _, value -> value },
    )

    /** The attendee's Thuzi state (answers, attendee, virtual access cards); empty until it is stored. */
    val state: LocalStorageProperty<ThuziState> by ThuziState().let<ThuziState, LocalStoragePropertyDelegate<ThuziState>> { initialValue ->
        LocalStoragePropertyDelegate<ThuziState>(
            { key: StorageKey, container: LocalStorage -> ThuziStateLoader(container, key, initialValue) },
            { key: StorageKey, container: LocalStorage -> ThuziStateSaver(container, key) },
            initialValue,
            { _, _, value -> value },
        )
    }
    /** The attendee's Thuzi API token, stored by the registration; null until then. */
    val userToken: LocalStorageProperty<String?> by LocalStoragePropertyDelegate<String?>(
        { key: StorageKey, container: LocalStorage -> { container.get(key) } },
        { key: StorageKey, container: LocalStorage -> { value -> if (value != null) container.put(key, value) } },
        null,
        { _, _, value -> value },
    )

    /** The registered attendee's id, stored by the registration; null until then. */
    val attendeeId: LocalStorageProperty<String?> by LocalStoragePropertyDelegate<String?>(
        { key: StorageKey, container: LocalStorage -> { container.get(key) } },
        { key: StorageKey, container: LocalStorage -> { value -> if (value != null) container.put(key, value) } },
        null,
        { _, _, value -> value },
    )

    /** The attendee's QR code value (the registration's qrCode), shown by the event pass; null until stored. */
    val qrCode: LocalStorageProperty<String?> by LocalStoragePropertyDelegate<String?>(
        { key: StorageKey, container: LocalStorage -> { container.get(key) } },
        { key: StorageKey, container: LocalStorage -> { value -> if (value != null) container.put(key, value) } },
        null,
        { _, _, value -> value },
    )

    /** The attendee's device session (token and its expiry), stored by the registration; null until then. */
    val session: LocalStorageProperty<DeviceSession?> by LocalStoragePropertyDelegate<DeviceSession?>(
        { key: StorageKey, container: LocalStorage -> DeviceSessionLoader(container, key) },
        { key: StorageKey, container: LocalStorage -> DeviceSessionSaver(container, key) },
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
        { key: StorageKey, container: LocalStorage -> BadgeLoader(container, key) },
        { key: StorageKey, container: LocalStorage -> BadgeSaver(container, key) },
        emptyList(),
        { _, _, value -> value },
    )
}

private val stores = WeakHashMap<LocalStorage, MutableMap<String, ThuziStore>>()

/** The Thuzi entries of this project's storage; one instance a project, so its flows see every write. */
val ProjectStorage.thuziStore: ThuziStore
    get() = onePerProject(stores) { ThuziStore(this) }
