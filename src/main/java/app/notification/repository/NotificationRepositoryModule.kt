/*
 * Declares a storage group named "notificationRepository" under an InstallationIdStore, with two
 * JSON-backed local storage properties. Each property hands LocalStoragePropertyDelegate a reader
 * factory, a writer factory, a default value and a combiner that returns the new value.
 */
package app.notification.repository

import app.content3.InstallationIdStore
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import com.allevan.core.notification.repository.Registration
import app.content3.StorageGroup

internal class NotificationRepositoryModule(parent: InstallationIdStore) :
    StorageGroup("notificationRepository", parent) {

    val lastRegistration: LocalStorageProperty<Registration?> by LocalStoragePropertyDelegate(
        LastRegistrationReaderFactory(),
        LastRegistrationWriterFactory,
        null,
        SecondArgumentCombiner,
    )

    /**
     * The same default constant goes to the reader factory and to the delegate, so an absent
     * stored token and the delegate default agree.
     */
    val currentPushToken: LocalStorageProperty<String> by LocalStoragePropertyDelegate(
        PushTokenReaderFactory(defaultPushToken),
        PushTokenWriterFactory,
        defaultPushToken,
        PushTokenCombiner,
    )

    companion object {
        private const val defaultPushToken = ""
    }
}
