/*
 * Starts a Python stub server on loopback and posts an account deletion through HttpApiClient. It
 * then checks the one request the stub logged: its path, its authorization header and a body whose
 * fields are written in snake_case. A second post with an empty email is rejected, and the client
 * surfaces that rejection as an IOException.
 */
package app.api

import com.allevan.thuzi.ThuziRequest
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import stubs.StubServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountDeletionPostTest {

    private var server: StubServer? = null
    private val log: File = File.createTempFile("accountdeletion", ".log")

    /** Starts stubs/accountdeletion/server.py on a free loopback port, logging accepted requests. */
    private fun startStub(): Int =
        StubServer("stubs/accountdeletion/server.py", log.path).also { server = it }.port

    @After
    fun stopStub() {
        server?.close()
    }

    @Test
    fun postsTheDeletionRequestAndFailsOnRejection() {
        val url = "http://127.0.0.1:${startStub()}/account/delete"
        val client = HttpApiClient(AppDependencies.instance().inject<Json>())
        runBlocking {
            client.deleteAccount(url, "nonce:signature", ThuziRequest.AccountDeletion("fr-FR", "inst-1", "a@b.c", "att-7"))
        }
        // The log must hold exactly one line, for the accepted request; single throws if it holds
        // none or several.
        val logged = Json.parseToJsonElement(log.readLines().single()).jsonObject
        assertEquals(
            Json.parseToJsonElement("""{"path":"/account/delete","authorization":"nonce:signature",
                "body":{"locale":"fr-FR","installation_id":"inst-1","email":"a@b.c","attendee_id":"att-7"}}"""),
            logged,
        )
        // The only difference from the first call is the empty email.
        assertThrows(IOException::class.java) {
            runBlocking { client.deleteAccount(url, "nonce:signature", ThuziRequest.AccountDeletion("fr-FR", "inst-1", "", "att-7")) }
        }
    }
}
