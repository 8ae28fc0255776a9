package com.allevan.thuzi.logout

import android.os.Looper
import app.content3.UrlParamResolver
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import testcontent.registerAttendee
import testcontent.startMainActivity
import testcontent.startWithBundledContent
import testcontent.waitFor

/**
 * The process lifecycle as the manifest's startup provider starts it. The process owner attaches to the first
 * application of its JVM only, so this class runs in a JVM of its own (pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
class ProcessLifecycleTest {

    private val server = StubServer("stubs/thuzi/server.py", "tok-1")

    @After
    fun stopStub() = server.close()

    // Read afresh: a store's property keeps the value it read first.
    private fun registered() = AppDependencies.instance().inject<UrlParamResolver>().projectStore.thuziStore.registered.get()

    @Test
    fun anExpiredSessionIsLoggedOutWhenTheAppComesBackToTheForeground() {
        startWithBundledContent(mapOf("config.json" to """{"recipes":[]}"""))
        val app = startMainActivity()
        registerAttendee(server.port, expiresOn = "2020-01-01T00:00:00Z")
        assertTrue(registered())

        // To the background (the process stops a moment after its last activity), then back.
        app.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        app.start().resume()
        waitFor("the logout") { !registered() }
    }
}
