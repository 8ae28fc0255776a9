/*
 * Declares posting a notification by id, checking whether notifications are enabled and looking up
 * a channel by its id.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel

interface NotificationHelper {
    fun notify(id: Int, notification: Notification)
    fun areNotificationsEnabled(): Boolean
    fun getNotificationChannel(id: String): NotificationChannel?
}
