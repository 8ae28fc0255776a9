/*
 * Implements NotificationHelper by delegating to a NotificationManagerWrapper built from the given
 * context. Posting goes through the wrapper itself, while the enabled check and the channel lookup
 * use the wrapper's underlying notification manager.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import app.notificationcompat.NotificationManagerWrapper

@SuppressLint("MissingPermission")
internal class NotificationHelperImpl(
    context: Context
) : NotificationHelper {

    val manager = NotificationManagerWrapper(context)

    override fun notify(id: Int, notification: Notification) {
        manager.notify(id, notification)
    }

    override fun areNotificationsEnabled(): Boolean =
        manager.notificationManager.areNotificationsEnabled()


    override fun getNotificationChannel(id: String): NotificationChannel? =
        manager.notificationManager.getNotificationChannel(id)



}
