/*
 * Suspending source of inbox notifications for a given user id.
 */
package app.di6

import com.allevan.lorroren.inbox.Notifications

interface InboxNotificationsRepository {
    suspend fun fetchInboxNotifications(userId: String): Notifications
}
