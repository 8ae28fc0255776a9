/*
 * Runs as a WorkManager job that reads a reminder's text and schedule item id from its input data
 * and posts one notification for it.
 */
package com.allevan.event.reminders.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Posts a schedule reminder: the notification's text is `key.title`, its id the schedule item's (`key.scheduleItemId`),
 * on the "reminders" channel.
 */
class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // Without a title the job fails and posts nothing.
        val title = inputData.getString("key.title") ?: return Result.failure()
        // A missing id becomes -1.
        val itemId = inputData.getLong("key.scheduleItemId", -1L)
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O on; creating a channel that already
        // exists leaves it as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Reminders", NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The app's icon is used, or a system icon when the app has none, since a notification
        // needs a small icon.
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL)
            .setSmallIcon(applicationContext.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentText(title)
            .setAutoCancel(true)
            .build()
        // toInt keeps only the low 32 bits of the id. Posting again for the same item replaces its
        // earlier notification.
        manager.notify(itemId.toInt(), notification)
        return Result.success()
    }

    private companion object {
        const val CHANNEL = "reminders"
    }
}
