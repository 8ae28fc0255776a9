package com.allevan.core.draftcontent

import app.conditions2.JsonConditionEvaluator
import com.allevan.core.recipe.CoreRecipe
import configuration.ConfigurationHolder
import dependencies.AppDependencies
import dependencies.inject
import app.content3.MapStorage
import app.content3.UrlParamResolver
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.registry.Key
import app.remotestate.RemoteStateWriter
import draftcontent.ConcreteDraftContentManager
import draftcontent.DraftContentManager
import draftcontent.DraftContentManagerConstructor
import kq.LazyInstance
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.StubServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DraftContentConditionTest {

    private var server: StubServer? = null

    /** Starts stubs/coreapi/server.py on a free loopback port, knowing app token "app-7" and passcode "1234". */
    private fun startStub(): Int =
        StubServer("stubs/coreapi/server.py", "app-7", "1234").also { server = it }.port

    @After
    fun stopStub() {
        server?.close()
    }

    /** Core.DraftContent.IsEnabled is false until the core API accepts a passcode, and false again once it is removed. */
    @Test
    fun draftContentIsUnlockedByAcceptedPasscode() = runBlocking {
        val container = AppDependencies.instance()
        // DraftContentAssembly binds the manager and the condition in the app's container.
        assertEquals(
            setOf(Key(DraftContentManager::class, Unit), Key(JsonConditionEvaluator::class, DraftContentCondition.enabledKey)),
            container.registry.filterKeys { it.klass == DraftContentManager::class || it.tag == DraftContentCondition.enabledKey }.toSet(),
        )
        // Built as DraftContentManagerModule(1) builds it, from the container's bindings but for the
        // current project's UrlParamResolver: the container's one waits for ContentAssembly's
        // RunConfiguration, not in the build yet, so it comes from a registry of its own.
        val resolvers = BindingRegistry().apply {
            register(UrlParamResolver::class, BindingScope.SINGLETON, Unit) { _, _ -> UrlParamResolver("pax", MapStorage()) }
        }
        val manager: DraftContentManager = ConcreteDraftContentManager(
            LazyInstance(UrlParamResolver::class, resolvers, Unit),
            container.inject(),
            container.inject(),
            LazyInstance(RemoteStateWriter::class, container, Unit),
            container.inject(),
        )
        val condition: JsonConditionEvaluator = DraftContentManagerConstructor.constructorReference(manager)
        assertFalse(condition.matches(null))

        // The core recipe gives the transport layer of the core API.
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-core").apply { mkdirs() }
        File(folder, "core.json").writeText(
            """{"transportLayer":{"url":"http://127.0.0.1:${startStub()}/draft","token":"app-7"}}"""
        )
        container.inject<CoreRecipe>("recipe").loadFromFile(folder)
        assertEquals("app-7", container.inject<ConfigurationHolder>().flow.value?.transportLayer?.token)

        // A passcode the server refuses is not stored.
        runCatching { manager.setPasscode("0000") }
        assertFalse(condition.matches(null))

        manager.setPasscode("1234")
        assertTrue(condition.matches(null))
        assertEquals("1234", withTimeout(5_000) { manager.observePasscode().first { it != null } })

        manager.removePasscode()
        assertFalse(condition.matches(null))
        assertEquals(null, manager.passcode)
    }
}
