/*
 * Builds a PushTokenReader for a key and container, carrying the default token given at
 * construction into each reader.
 */
package app.notification.repository

import app.content3.LocalStorage
import app.content3.StorageKey

internal class PushTokenReaderFactory(private val defaultValue: String) :
    Function2<StorageKey, LocalStorage, PushTokenReader> {
    override operator fun invoke(key: StorageKey, container: LocalStorage): PushTokenReader =
        PushTokenReader(container, key, defaultValue)
}
