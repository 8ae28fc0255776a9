/*
 * One test checks that InboxStorage's offlineItems starts empty on the app's ProjectStorage and
 * reads back a list that was set. A new InboxStorage is built for every access, so the value must
 * live in the project storage rather than in the wrapper.
 */
package inbox

import app.content3.ProjectStorage
import com.allevan.lorroren.inbox.Notifications
import dependencies.AppDependencies
import dependencies.inject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InboxStorageTest {

    @Test
    fun offlineItemsAreKeptInTheProjectStorage() {
        val project: ProjectStorage = AppDependencies.instance().inject()
        // Before anything is set, the value is an empty list rather than null.
        assertEquals(emptyList<Notifications.Notification>(), InboxStorage(project).offlineItems.get())
        val items = listOf(Notifications.Notification(id = "1", title = "Doors open", date = "2026-07-01T18:00:00+02:00"))
        InboxStorage(project).offlineItems.set(items)
        // A third instance reads back the list the second one wrote.
        assertEquals(items, InboxStorage(project).offlineItems.get())
    }
}
