/*
 * Robolectric tests of what ThuziAssembly places in the app container: the Thuzi.Logout and
 * Thuzi.EventPass features, and a ClientInfo carrying the app's package name. The second test
 * seeds the Thuzi store as if an attendee had registered in an earlier run, starts the app with
 * bundled content that enables Core and ThuziRegistration, and waits for the remote-state stub to
 * log the thuzi state. A registration stub runs for every test and is closed afterwards.
 */
package com.allevan.thuzi

import app.content3.UrlParamResolver
import app.feature.FeatureResolver
import app.webclient.ClientInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import testcontent.startWithBundledContent
import testcontent.waitFor
import com.allevan.thuzi.localstorage.ThuziState

/** ThuziAssembly in AppSetup: its sub-assemblies' features and client info (the automatic logout it starts: ProcessLifecycleTest). */
@RunWith(RobolectricTestRunner::class)
class ThuziAssemblyTest {

    private val server = StubServer("stubs/thuzi/server.py", "tok-1")
    /**
     * A getter, so the project store is resolved afresh on each use, including after
     * startWithBundledContent.
     */
    private val store get() = AppDependencies.instance().inject<UrlParamResolver>().projectStore

    @After
    fun stopStub() = server.close()

    @Test
    fun theAppsContainerHoldsThuzisFeaturesAndClientInfo() {
        val features = AppDependencies.instance().inject<FeatureResolver>()
        for (name in listOf("Thuzi.Logout", "Thuzi.EventPass")) {
            // Each feature must yield a non-null layout from minimal analytics params.
            assertNotNull(name, features.createLayout(FeatureInfo(FeatureKey(name, 1), Json.parseToJsonElement("""{"analytics":{"screenName":"S"}}"""))))
        }
        assertEquals(RuntimeEnvironment.getApplication().packageName, AppDependencies.instance().inject<ClientInfo>().packageName)
    }

    @Test
    fun theStartupServiceSendsTheThuziStateOfAnEarlierRegistrationWhenTheStartAppliesTheContent() {
        // The remote-state stub logs each request it receives to this file.
        val log = java.io.File.createTempFile("remotestate", ".log")
        val remoteState = StubServer("stubs/remotestate/server.py", log.path)
        try {
            // Registered in an earlier run.
            store.thuziStore.attendeeId.set("a-42")
            store.thuziStore.state.set(ThuziState(answers = mapOf("q1" to "yes"), registered = true))
            store.thuziStore.registered.set(true)

            // Core's remoteState points at the second stub, and registration.json points its
            // apiUrl at the first stub.
            startWithBundledContent(mapOf(
                "config.json" to """{"recipes":[{"key":{"name":"Core","version":1},"enabled":true},{"key":{"name":"ThuziRegistration","version":1},"enabled":true}]}""",
                "core.json" to """{"remoteState":{"apiUrl":"http://127.0.0.1:${remoteState.port}/remote-state","dispatchQueueLimit":0}}""",
                "registration.json" to """{"apiUrl":"http://127.0.0.1:${server.port}/","activationUrl":"https://reg.test/activate",
                   "userStateUpdateUrl":"https://reg.test/state","brandId":"b","eventId":"e","project":"pax",
                   "analytics":{"screenName":"thuzi_registration"},"accountDeletionApiUrl":"https://reg.test/delete"}""",
            ))

            // Polls the log until a request carrying the key thuzi appears.
            waitFor("the thuzi remote state") { log.readText().contains(""""key": "thuzi"""") }
            // Takes the first logged request, reads body.entries, which must hold exactly one
            // entry, and returns that entry's value object.
            val value = Json.parseToJsonElement(log.readLines().first()).jsonObject["body"]!!.jsonObject["entries"]!!.jsonArray.single().jsonObject["value"]!!.jsonObject
            // The stored registered flag arrives as registration.isRegistered and the answers map
            // arrives unchanged.
            assertEquals("""{"isRegistered":true}""", value["registration"].toString())
            assertEquals("""{"q1":"yes"}""", value["answers"].toString())
        } finally {
            // Closed in finally so it stops even when an assertion fails, while @After closes the
            // other stub.
            remoteState.close()
        }
    }
}
