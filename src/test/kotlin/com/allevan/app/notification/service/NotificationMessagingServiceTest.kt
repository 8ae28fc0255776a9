/*
 * Robolectric test that creates NotificationMessagingService and hands it a RemoteMessage built
 * from a data bundle. It then checks the single notification posted to the NotificationManager and
 * the intent behind that notification's tap.
 */
package com.allevan.app.notification.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.allevan.pax.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationMessagingServiceTest {

    /** A received message is shown with the app's icon; its tap opens MainActivity with the onTap route. */
    @Test
    fun showsTheMessage() {
        // setupService runs the service's onCreate before the service is used.
        val service = Robolectric.setupService(NotificationMessagingService::class.java)
        // The bundle is the raw data RemoteMessage wraps; the title and body travel under
        // notification keys, while onTap and notification_id are plain data entries.
        val data = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Doors open")
            putString("gcm.notification.body", "Main stage at 18:00")
            putString("onTap", """{"mode":"external","url":"https://example.org"}""")
            putString("notification_id", "42")
        }
        service.onMessageReceived(RemoteMessage(data))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails if the message posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        // savedIntent is the intent the content PendingIntent was built from, so its target and
        // extras can be read.
        val tap = shadowOf(notification.contentIntent).savedIntent
        // One list keeps all four checks in a single assertion; the last entry is true only when
        // the onTap extra still carries the URL.
        assertEquals(
            listOf<Any?>(R.drawable.notification_icon, "com.allevan.app.MainActivity", "42", true),
            listOf(notification.smallIcon.resId, tap.component?.className, tap.getStringExtra("notification_id"),
                tap.getStringExtra("onTap")?.contains("https://example.org")),
        )
    }
}
