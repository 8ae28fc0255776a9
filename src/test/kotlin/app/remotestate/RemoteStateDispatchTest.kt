/*
 * Sends remote state entries through the container's RemoteStateWriter to a Python stub, whose log
 * file holds one JSON object per received request with its path, authorization header and body.
 * startProject must run first: it starts the stub and stores the remote state configuration in
 * project demo-0001's store. That configuration holds the URL and a dispatch queue limit. The
 * tests then expect either one immediate request or one batched request once the queue limit is
 * passed.
 */
package app.remotestate

import app.content3.UrlParamResolver
import com.allevan.core.recipe.CoreConfiguration
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.core.remotestate.storeEntry
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class RemoteStateDispatchTest {

    private var server: StubServer? = null
    /**
     * The stub process writes to this file by path; requests() reads it back.
     */
    private val log: File = File.createTempFile("remotestate", ".log")
    private val app = AppDependencies.instance()

    /**
     * Project "demo-0001" has its remote state configuration saved (as when its content was
     * applied): it sends to stubs/remotestate/server.py, started on a free loopback port.
     */
    private fun startProject(dispatchQueueLimit: Int) {
        val port = StubServer("stubs/remotestate/server.py", log.path).also { server = it }.port
        val project = app.inject<UrlParamResolver>().withProject(PROJECT)
        // The configuration is saved in the same project store the writer uses for PROJECT, as
        // applied content would leave it.
        RemoteStateStorage(project.projectStore).configuration
            .setValue(CoreConfiguration.RemoteState("http://127.0.0.1:$port/remote-state", dispatchQueueLimit))
    }

    private fun requests(): List<JsonObject> {
        // Waits up to ten seconds for the first bytes, then reads every line logged so far, so the
        // result counts only the requests written by that moment.
        val deadline = System.currentTimeMillis() + 10_000
        while (log.length() == 0L && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return log.readLines().map { Json.parseToJsonElement(it).jsonObject }
    }

    private companion object {
        /**
         * One constant names the project both in the stored configuration and in every storeEntry
         * call, so the two match.
         */
        const val PROJECT = "demo-0001"
    }

    @After
    fun stopStub() {
        server?.close()
    }

    @Test
    fun anImmediateEntryIsSentSignedToTheRemoteStateApi() {
        startProject(dispatchQueueLimit = 10)
        // With a limit of 10 and a single entry, the test expects a request to go out at once
        // rather than being queued.
        app.inject<RemoteStateWriter>()
            .storeEntry("my_performers", JsonPrimitive("p-1"), RemoteStateEntry.Scope.PROJECT, true, PROJECT)
        val request = requests().single()
        assertEquals("/remote-state", request["path"]!!.jsonPrimitive.content)
        // Any prefix before the colon is accepted; the 43 Base64 characters plus '=' are the
        // 44-character encoding of a 32-byte digest.
        assertTrue(request["authorization"]!!.jsonPrimitive.content.matches(Regex(".+:[A-Za-z0-9+/]{43}=")))
        assertEquals(
            Json.parseToJsonElement(
                """{"project":"demo-0001","entries":[{"key":"my_performers","value":"p-1","scope":"PROJECT","preserve":true}]}""",
            ),
            request["body"],
        )
    }

    @Test
    fun queuedEntriesWaitUntilTheQueueLimitIsPassed() {
        startProject(dispatchQueueLimit = 1)
        val writer = app.inject<RemoteStateWriter>()
        writer.storeEntry("a", JsonPrimitive(1), RemoteStateEntry.Scope.PROJECT, false, PROJECT)
        // With a limit of one, entry "a" stays queued; "b" makes two entries, which passes the
        // limit, so both leave together in storing order.
        writer.storeEntry("b", JsonPrimitive(2), RemoteStateEntry.Scope.PROJECT, false, PROJECT)
        // The second entry passes the limit of one: both go in one request.
        val entries = requests().single()["body"]!!.jsonObject["entries"]!!.jsonArray
        assertEquals(listOf("a", "b"), entries.map { it.jsonObject["key"]!!.jsonPrimitive.content })
    }
}
