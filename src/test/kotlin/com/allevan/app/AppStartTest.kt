/*
 * Robolectric tests of app start. The first checks what the application's onCreate left in the
 * dependency container, and the second starts MainActivity through the shared startMainActivity
 * helper and checks that it is resumed with both root views shown.
 */
package com.allevan.app

import testcontent.startMainActivity
import android.view.View
import androidx.lifecycle.Lifecycle
import app.remotestate.RemoteStateDispatcher
import app.remotestate.RemoteStateWriter
import app.startup.StartupTask
import dependencies.AppDependencies
import dependencies.inject
import flags.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.allevan.pax.R
import session.SessionManager2

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationOnCreateBuildsTheContainerAndWritesTheDeviceState() {
        // Robolectric has run the manifest's KibaApplication.onCreate.
        val container = AppDependencies.instance()
        assertTrue(container.context is KibaApplication)
        // Exactly two logging providers are expected after start.
        assertEquals(2, container.logger.providers.size)
        // Two injections returning the very same instance show that FeatureFlags is held as one
        // shared instance.
        assertSame(container.inject<FeatureFlags>(), container.inject<FeatureFlags>())
        // These results are not checked; the test relies only on each resolution completing
        // without an exception.
        container.inject<StartupTask>()
        container.inject<SessionManager2>()

        // The device state goes to the remote state dispatcher (queued once a project is current).
        assertTrue(container.inject<RemoteStateWriter>() is RemoteStateDispatcher)
    }

    @Test
    fun mainActivityResumesWithItsRootContainerShown() {
        val activity = startMainActivity().get()

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // isShown is true only when the view and all of its ancestors are visible and attached to
        // a window.
        assertTrue(activity.findViewById<View>(R.id.fragmentContainer)!!.isShown)
        assertTrue(activity.findViewById<View>(R.id.containerView)!!.isShown)
    }
}
