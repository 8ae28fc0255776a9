package com.allevan.lorroren.inbox

import com.allevan.lorroren.inbox.InboxViewModel.LoadState
import container.ContainerImpl
import app.bindings.dependencies
import inbox.InboxStorage
import util.resolve

suspend fun InboxViewModel.fetchNotifications(fetchKey: String) {
    try {
        val notifications = repository.fetchInboxNotifications(fetchKey)

        // Keep a copy of the fetched items for offline use
        InboxStorage(settings.store.resolve()).offlineItems.set(notifications.items.toList())

        // Success is set only after the offline copy is written, so a failure while storing also
        // ends in Error rather than Success.
        mutableState.value = LoadState.Success
    } catch (e: Throwable) {
        (dependencies() as ContainerImpl).logger.error("Error when fetching notifications", e)
        mutableState.value = LoadState.Error(e)
    }
}
