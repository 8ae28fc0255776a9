/*
 * Keeps the system notification service available for direct use, while posting goes through a
 * NotificationManagerCompat; both are taken from the one context given at construction.
 */
package app.notificationcompat

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The platform NotificationManager of [context], with posting done through NotificationManagerCompat.
 */
class NotificationManagerWrapper(context: Context) {

    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val compat = NotificationManagerCompat.from(context)

    /**
     * The lint warning about the missing notification permission is silenced, and the method does
     * no permission check of its own before posting.
     */
    @android.annotation.SuppressLint("MissingPermission")
    fun notify(id: Int, notification: Notification) {
        compat.notify(id, notification)
    }
}
