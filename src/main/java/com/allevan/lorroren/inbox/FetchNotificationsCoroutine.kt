/*
 * Fetches inbox notifications for the given key, stores their items offline through InboxStorage,
 * and sets the view model's state to Success; any Throwable is logged and becomes an Error state
 * carrying it.
 */
package com.allevan.lorroren.inbox

import com.allevan.lorroren.inbox.InboxViewModel.LoadState
import dependencies.AppDependencies
import inbox.InboxStorage

suspend fun InboxViewModel.fetchNotifications(fetchKey: String) {
    try {
        val notifications = repository.fetchInboxNotifications(fetchKey)

        // Keep a copy of the fetched items for offline use
        InboxStorage(settings.projectStore).offlineItems.set(notifications.items.toList())

        mutableState.value = LoadState.Success
    } catch (e: Throwable) {
        AppDependencies.instance().logger.error("Error when fetching notifications", e)
        mutableState.value = LoadState.Error(e)
    }
}
