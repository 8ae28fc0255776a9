/*
 * Singleton factory that builds a PushTokenWriter for a storage key and container.
 */
package app.notification.repository

import app.content3.LocalStorage
import app.content3.StorageKey

internal object PushTokenWriterFactory : Function2<StorageKey, LocalStorage, PushTokenWriter> {
    override operator fun invoke(key: StorageKey, container: LocalStorage): PushTokenWriter =
        PushTokenWriter(container, key)
}
