/*
 * Checks that the remote state storage built over the injected project storage starts empty, and
 * that an entry set through one adapter is read back, field by field, through another.
 */
package adapters

import app.content3.ProjectStorage
import com.allevan.core.remotestate.RemoteStateEntry
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageAdaptersTest {

    @Test
    fun remoteStateEntriesAreKeptInTheProjectStorage() {
        val project: ProjectStorage = AppDependencies.instance().inject()
        assertEquals(0, StorageAdapters.remoteStateStorage(project).remoteStateEntries.get().size)
        // Each step builds a new adapter, so the entry read back must be kept in the project
        // storage rather than in an adapter instance.
        StorageAdapters.remoteStateStorage(project).remoteStateEntries
            .set(listOf(RemoteStateEntry("my_performers", JsonPrimitive("a"), RemoteStateEntry.Scope.PROJECT, false)))
        val entry = StorageAdapters.remoteStateStorage(project).remoteStateEntries.get().single()
        assertEquals(listOf("my_performers", JsonPrimitive("a"), RemoteStateEntry.Scope.PROJECT, false),
            listOf(entry.key, entry.value, entry.scope, entry.immediateDispatch))
    }
}
