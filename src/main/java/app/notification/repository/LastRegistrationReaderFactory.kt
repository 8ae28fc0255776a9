/*
 * Builds a RegistrationReader for a storage key and container, passing them to the reader in
 * container-first order.
 */
package app.notification.repository

import app.content3.LocalStorage
import app.content3.StorageKey

internal class LastRegistrationReaderFactory : Function2<StorageKey, LocalStorage, RegistrationReader> {
    override operator fun invoke(key: StorageKey, container: LocalStorage): RegistrationReader =
        RegistrationReader(container, key)
}
