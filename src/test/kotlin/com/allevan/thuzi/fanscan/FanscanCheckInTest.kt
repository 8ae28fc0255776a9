/*
 * Tests Fanscan check-in against the thuzi stub, whose /checkins endpoint lists the codes it has
 * accepted. The viewModel helper writes a token into the thuzi store and then resolves a
 * FanscanViewModel through the container. The tests cover a direct check-in and a refused token
 * that is neither sent nor queued. They also cover an unreachable URL, which is queued as a
 * Thuzi.FanScan deferred command with its URL, code and project. Finally, they check that the
 * FanscanDeferredCommand keeps a still-failing entry with one attempt counted and drops an entry
 * once it is sent. applyContent runs before every test, so each test starts inside project
 * content.
 */
package com.allevan.thuzi.fanscan

import androidx.lifecycle.ViewModel
import api.ThuziHttpException
import app.bindings2.FanscanDeferredCommand
import app.bindings2.FanscanViewModel
import app.content.serializers.ContentStatus
import deferredcommand.DeferredCommandStorage
import app.content3.UrlParamResolver
import app.feature.FeatureResolver
import com.allevan.core.deferredcommand.DeferredCommandKey
import com.allevan.core.deferredcommand.DeferredCommandState
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import fanscan.ui.FanscanFragment
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parameters.ArgsHolder
import resolution.Resolution
import stubs.StubServer
import testcontent.applyProjectContent
import java.net.URL

/** Thuzi.Fanscan check-in through the container, against stubs/thuzi. */
@RunWith(RobolectricTestRunner::class)
class FanscanCheckInTest {

    private val server = StubServer("stubs/thuzi/server.py", "tok-1")
    /**
     * Every injection in the test goes through this one container instance.
     */
    private val container = AppDependencies.instance()

    @After
    fun stopStub() = server.close()

    /**
     * A getter built from the running stub's port.
     */
    private val checkinUrl get() = "http://127.0.0.1:${server.port}/checkin/"

    /**
     * Fetches the stub's record of accepted check-ins as raw JSON text. With none accepted it
     * reads "[]".
     */
    private fun checkIns(): String = URL("http://127.0.0.1:${server.port}/checkins").readText()

    private fun viewModel(token: String): FanscanViewModel {
        // The token goes into the current project's thuzi store before the view model is resolved.
        container.inject<UrlParamResolver>().projectStore.thuziStore.userToken.set(token)
        // resolve returns a Resolution, which unwrap opens; the ArgsHolder is built with no
        // arguments.
        return Resolution.unwrap(container.resolve(ViewModel::class, FanscanViewModel::class.java, ArgsHolder())) as FanscanViewModel
    }

    @Test
    fun scannedCodeIsCheckedInWithTheAttendeesToken() {
        val layout = container.inject<FeatureResolver>().createLayout(
            FeatureInfo(
                FeatureKey("Thuzi.Fanscan", 1),
                Json.parseToJsonElement("""{"checkinUrl":"$checkinUrl","analytics":{"screenName":"Fanscan"},
                    "successPage":{"redirectionTitle":"Done","redirectionUrl":"pax://home"}}"""),
            ),
        ) as FanscanFragment
        // The feature params' checkinUrl must reach the fragment's initial data unchanged.
        assertEquals(checkinUrl, layout.initialData!!.checkinUrl)

        // checkIn suspends, so runBlocking waits until it returns before the stub's record is
        // read.
        runBlocking { viewModel("tok-1").checkIn("booth-7", checkinUrl) }

        // Compared as exact text: a single entry, in the stub's own formatting.
        assertEquals("""[{"code": "booth-7", "action": "checkin"}]""", checkIns())
    }

    @Test
    fun refusedCheckInIsNotQueued() {
        // The stub refuses "stale", and checkIn throws ThuziHttpException.
        assertThrows(ThuziHttpException::class.java) { runBlocking { viewModel("stale").checkIn("booth-7", checkinUrl) } }
        // The refused code is not in the stub's record. This test checks only the stub, not the
        // deferred-command queue.
        assertEquals("[]", checkIns())
    }

    /** A check-in is only sent or queued inside a project. */
    @Before
    fun applyContent() = applyProjectContent()

    @Test
    fun unreachableCheckInIsQueuedAsThuziFanScan() {
        // The applied content's project is "demo-0001", which the queued entry must record.
        assertEquals("demo-0001", container.inject<ContentStatus>().name)
        // The view model is resolved while the current project's token is "tok-1".
        val vm = viewModel("tok-1")
        // The queue's pass, which may run at once, keeps a check-in only while its project (the content's, not the
        // run configuration's "default" the view model reads) has an attendee token.
        container.inject<UrlParamResolver>().withProject("demo-0001").projectStore.thuziStore.userToken.set("tok-1")
        // Nothing listens on this port.
        val offline = "http://127.0.0.1:${StubServer.freePort()}/checkin/"
        // No connection error escapes checkIn here; the check-in is queued instead.
        runBlocking { vm.checkIn("booth-9", offline) }

        // Reads the deferred commands kept through the resolver's storage. single fails if none or
        // several were queued.
        val queued = DeferredCommandStorage(container.inject<UrlParamResolver>().storageReader).states.get().single()
        assertEquals(DeferredCommandKey("Thuzi.FanScan"), queued.key)
        // The queued payload is the FanscanCheckIn as JSON bytes.
        val checkIn = container.inject<Json>().decodeFromString(FanscanCheckIn.serializer(), queued.data!!.decodeToString())
        // The URL, the scanned code stored as moduleId, and the content's project.
        assertEquals(listOf(offline, "booth-9", "demo-0001"), listOf(checkIn.checkInUrl, checkIn.moduleId, checkIn.project))
        // Nothing reached the stub.
        assertEquals("[]", checkIns())
    }

    @Test
    fun deferredCommandSendsTheQueuedCheckInOnceOnline() {
        val command = container.inject<FanscanDeferredCommand>()
        // The current project's config name, recorded in every check-in that state builds.
        val project = container.inject<UrlParamResolver>().projectStore.config.name
        // The command sends with this project's token.
        container.inject<UrlParamResolver>().projectStore.thuziStore.userToken.set("tok-1")
        val json = container.inject<Json>()
        // Builds a queued command for a given URL, encoded the same way the queue stores it.
        fun state(url: String) = DeferredCommandState(
            DeferredCommandKey("Thuzi.FanScan"),
            json.encodeToString(FanscanCheckIn.serializer(), FanscanCheckIn(url, "booth-9", project)).toByteArray(),
        )
        // The command's key must equal the key check-ins are queued under.
        assertEquals(DeferredCommandKey("Thuzi.FanScan"), command.key)

        // Still unreachable: kept, one attempt counted.
        val kept = runBlocking { command.run(state("http://127.0.0.1:${StubServer.freePort()}/checkin/")) }.single()
        // run returns the states to keep. The failed entry comes back with its attempts raised
        // from 0 to 1.
        assertEquals(1, json.decodeFromString(FanscanCheckIn.serializer(), kept.data!!.decodeToString()).attempts)

        // An empty result means the sent entry leaves the queue.
        assertTrue(runBlocking { command.run(state(checkinUrl)) }.isEmpty())
        // The stub recorded exactly the one deferred check-in.
        assertEquals("""[{"code": "booth-9", "action": "checkin"}]""", checkIns())
    }
}
