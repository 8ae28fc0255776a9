/*
 * Singleton factory that builds a RegistrationWriter for a storage key and container, passing them
 * in container-first order.
 */
package app.notification.repository

import app.content3.LocalStorage
import app.content3.StorageKey

internal object LastRegistrationWriterFactory :
    Function2<StorageKey, LocalStorage, RegistrationWriter> {
    override operator fun invoke(key: StorageKey, container: LocalStorage): RegistrationWriter =
        RegistrationWriter(container, key)
}
