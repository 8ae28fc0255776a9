package app.preferences

import app.content3.StoredValueGetter
import app.content3.LocalStorage
import app.content3.LocalStorageName
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageKey
import app.content3.ValueSetter
import java.util.WeakHashMap

/** The device's own preferences, kept in the app-wide ("@") part of a [LocalStorage]. */
class LocalPreferences(override val localStorageContainer: LocalStorage) : ProjectStorage {
    override val config: LocalStorageName = LocalStorageName("@")

    override fun copy(): ProjectStorage = LocalPreferences(localStorageContainer)

    /** The passcode that unlocks draft contents; null while drafts are locked. */
    val draftPasscode: LocalStorageProperty<String?> by LocalStoragePropertyDelegate<String?>(
        { key: StorageKey, container: LocalStorage -> StoredValueGetter(container, key) },
        { key: StorageKey, container: LocalStorage -> ValueSetter(container, key) },
        null,
        { _, _, value -> value },
    )
}

private val preferences = WeakHashMap<LocalStorage, LocalPreferences>()

/**
 * The preferences of [storage]: one instance per storage, so a flow read from it sees the values
 * set through any other caller.
 */
fun localPreferences(storage: LocalStorage): LocalPreferences =
    synchronized(preferences) { preferences.getOrPut(storage) { LocalPreferences(storage) } }
