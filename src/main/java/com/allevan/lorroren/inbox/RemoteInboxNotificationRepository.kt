package com.allevan.lorroren.inbox

import app.di6.InboxNotificationsRepository
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The inbox from the notification inbox API: a GET of the inbox URL (the feature's inboxApiUrl with the
 * device's language tag appended) answering `{items: [...]}`.
 */
class RemoteInboxNotificationRepository(private val lorroRenSDK: Json) : InboxNotificationsRepository {

    /** An answer other than 2xx throws an IOException; a body that is no inbox throws a SerializationException. */
    override suspend fun fetchInboxNotifications(userId: String): Notifications = withContext(Dispatchers.IO) {
        val connection = URL(userId).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "GET"
            connection.setRequestProperty("Accept", "application/json")
            val status = connection.responseCode
            if (status !in 200..299) throw IOException("GET $userId answered $status")
            val body = connection.inputStream.use { it.readBytes().decodeToString() }
            lorroRenSDK.decodeFromString(Notifications.serializer(), body)
        } finally {
            connection.disconnect()
        }
    }
}
