package storagegroups

import app.content3.InstallationIdStore
import app.notification.repository.NotificationRepositoryModule

/** The installation's "notificationRepository" group: the push token and the last registration. */
internal val InstallationIdStore.notificationRepository: NotificationRepositoryModule
    get() = NotificationRepositoryModule(this)
