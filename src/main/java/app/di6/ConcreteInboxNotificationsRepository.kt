/*
 * Fetches a user's inbox notifications inside the supplied coroutine context. It reads the
 * encrypted inbox API key from the secrets holder, decrypts it, and passes the user id and the
 * decrypted key to the inbox API.
 */
package app.di6

import app.auth.signing.Decryptor
import app.inboxapi.InboxNotificationsApi
import app.secrets.SecretsException
import app.secrets.SecretsHolder
import com.allevan.lorroren.inbox.Notifications
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class ConcreteInboxNotificationsRepository(
    private val api: InboxNotificationsApi,
    private val secrets: SecretsHolder,
    private val decryptor: Decryptor,
    private val coroutineContext: CoroutineContext,
) : InboxNotificationsRepository {

    override suspend fun fetchInboxNotifications(userId: String): Notifications =
        withContext(coroutineContext) {
            // A missing secret throws SecretsException before any decryption or API call.
            val encryptedApiKey = secrets["notificationInboxApi"]
                ?: throw SecretsException("notificationInboxApi secret missing")

            val apiKey = decryptor.decrypt(null, encryptedApiKey)

            api.fetchNotifications(userId, apiKey)
        }
}
