package app.permissions

import app.content3.LocalStorage
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageGroup
import app.content3.StorageKey
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** The permission entries of a project's storage ("project/permissions/..."). */
class PermissionStorage(parent: ProjectStorage) : StorageGroup("permissions", parent) {

    /** Every permission the app has requested from the system in this project; empty at first. */
    val askedPermissions: LocalStorageProperty<Set<String>> by LocalStoragePropertyDelegate<Set<String>>(
        { key: StorageKey, container: LocalStorage ->
            { container.get(key)?.let { Json.decodeFromString(SetSerializer(String.serializer()), it) } }
        },
        { key: StorageKey, container: LocalStorage ->
            { value: Set<String> -> container.put(key, Json.encodeToString(SetSerializer(String.serializer()), value)) }
        },
        emptySet(),
        { _, _, value -> value },
    )
}
