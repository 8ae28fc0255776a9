/*
 * Exposes an installation id stored under the "@" storage name, wiring a property delegate to a
 * DefaultedValueGetter for reads and a ValueSetter for writes.
 */
package app.content3

import java.util.UUID

class InstallationIdStore(override val localStorageContainer: LocalStorage) : ProjectStorage {
    override val config: LocalStorageName = LocalStorageName("@")
    /**
     * This store offers no copy and returns null instead.
     */
    override fun copy(): ProjectStorage? = null

    // A freshly generated id is the default until one has been stored.
    val installationId: LocalStorageProperty<String> by UUID.randomUUID().toString().let<String, LocalStoragePropertyDelegate<String>> { defaultValue ->
        LocalStoragePropertyDelegate<String>(
            { key: StorageKey, container: LocalStorage -> DefaultedValueGetter(container, key, defaultValue) },
            { key: StorageKey, container: LocalStorage -> ValueSetter(container, key) },
            defaultValue,
            { _, _, value -> value },
        )
    }
}
