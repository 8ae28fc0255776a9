package com.allevan.thuzi

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.content3.UrlParamResolver
import app.feature.FeatureResolver
import app.webclient.ClientInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import testcontent.applyProjectContent
import testcontent.loadContentColors
import testcontent.registerAttendee

/** ThuziAssembly in AppSetup: its sub-assemblies' features, its client info, and the automatic logout it starts. */
@RunWith(RobolectricTestRunner::class)
class ThuziAssemblyTest {

    private val server = StubServer("stubs/thuzi/server.py", "tok-1")
    private val store get() = AppDependencies.instance().inject<UrlParamResolver>().projectStore

    @After
    fun stopStub() = server.close()

    @Test
    fun theAppsContainerHoldsThuzisFeaturesAndClientInfo() {
        val features = AppDependencies.instance().inject<FeatureResolver>()
        for (name in listOf("Thuzi.Logout", "Thuzi.EventPass")) {
            assertNotNull(name, features.createLayout(FeatureInfo(FeatureKey(name, 1), Json.parseToJsonElement("""{"analytics":{"screenName":"S"}}"""))))
        }
        assertEquals(RuntimeEnvironment.getApplication().packageName, AppDependencies.instance().inject<ClientInfo>().packageName)
    }

    @Test
    fun theLogoutManagerStartedByTheAssemblyLogsAnExpiredSessionOutOnForeground() {
        loadContentColors()
        applyProjectContent()
        registerAttendee(server.port, expiresOn = "2020-01-01T00:00:00Z")
        assertTrue(store.thuziStore.registered.get())

        // The app comes to the foreground; nothing in the test resolved the logout manager.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(store.thuziStore.registered.get())
    }
}
