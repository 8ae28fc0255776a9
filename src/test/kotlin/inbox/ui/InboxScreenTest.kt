/*
 * Tests build the LorroRen.Inbox feature from JSON through the app's feature resolver and point it
 * at the inbox stub server. show attaches the fragment to a themed activity, then polls the main
 * looper until the progress bar is hidden, because the fetch runs off the main thread. The tests
 * then check either the list, which is grouped under date headers, or the empty state.
 */
package inbox.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import testcontent.loadContentColors

/** The LorroRen.Inbox feature through the started app's feature resolver, against stubs/inbox. */
@RunWith(RobolectricTestRunner::class)
class InboxScreenTest {

    private val server = StubServer("stubs/inbox/server.py")
    private val container = AppDependencies.instance()

    @Before
    fun loadTheme() = loadContentColors()

    @After
    fun stop() = server.close()

    private fun show(inboxApiUrl: String): InboxFragment {
        // The stub's base URL is passed in, so each test chooses which response path the inbox
        // fetches.
        val params = """{"topBar":{"title":"inbox.title"},"inboxApiUrl":"$inboxApiUrl","emptyStateImage":"empty",
            "timezone":"UTC","analytics":{"screenName":"Inbox"}}"""
        val info = container.inject<Json>().decodeFromString(
            FeatureInfo.serializer(), """{"key":{"name":"LorroRen.Inbox","version":1},"params":$params}"""
        )
        val layout = container.inject<FeatureResolver>().createLayout(info) as InboxFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        // The fetch runs off the main thread; wait until the loader is hidden.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (layout.binding.inboxProgressBar.visibility == View.VISIBLE && System.currentTimeMillis() < deadline)
        // One more drain lets the adapter list and visibility changes queued with the result be
        // applied.
        shadowOf(Looper.getMainLooper()).idle()
        return layout
    }

    @Test
    fun notificationsAreListedByDayUnderTheTopBar() {
        val layout = show("http://127.0.0.1:${server.port}/inbox/")
        // The title is the raw content key, as given in the topBar params.
        assertEquals("inbox.title", layout.binding.inboxToolbar.binding.title.text.toString())
        val adapter = layout.binding.inboxRecyclerView.adapter as InboxAdapter
        val rows = adapter.currentList.map {
            when (it) {
                is InboxAdapter.DateHeaderItem -> it.date.toLocalDate().toString()
                is InboxAdapter.NotificationItem -> it.id
            }
        }
        // Days run newest first, each header followed by its notifications: June 1 holds ids 2
        // then 1, and May 31 holds id 3.
        assertEquals(listOf("2024-06-01", "2", "1", "2024-05-31", "3"), rows)
        assertEquals(View.VISIBLE, layout.binding.inboxRecyclerView.visibility)
    }

    @Test
    fun anEmptyInboxShowsTheEmptyState() {
        // Under this path the stub answers with no notifications.
        val layout = show("http://127.0.0.1:${server.port}/inbox/none-")
        assertEquals(View.VISIBLE, layout.binding.inboxEmptyView.visibility)
        assertEquals(View.GONE, layout.binding.inboxRecyclerView.visibility)
        // The empty state shows its own title key when the params give none.
        assertEquals("lorroRen.inbox.empty.title", layout.binding.inboxEmptyView.title.text.toString())
    }
}
