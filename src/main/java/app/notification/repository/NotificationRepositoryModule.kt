package app.notification.repository

import app.content3.InstallationIdStore
import app.content3.StoredProperty
import app.content3.StoredPropertyDelegate
import com.allevan.core.notification.repository.Registration
import storage.StorageGroup

internal class NotificationRepositoryModule(parent: InstallationIdStore) :
    StorageGroup("notificationRepository", parent) {

    /**
     * Defaults to null, meaning nothing is registered. Writes replace the value outright through
     * SecondArgumentCombiner.
     */
    val lastRegistration: StoredProperty<Registration?> by StoredPropertyDelegate(
        LastRegistrationReaderFactory(),
        LastRegistrationWriterFactory,
        null,
        SecondArgumentCombiner,
    )

    /**
     * Reads back as an empty string when no token is stored or the stored JSON is null.
     */
    val currentPushToken: StoredProperty<String> by StoredPropertyDelegate(
        PushTokenReaderFactory(defaultPushToken),
        PushTokenWriterFactory,
        defaultPushToken,
        PushTokenCombiner,
    )

    companion object {
        private const val defaultPushToken = ""
    }
}
