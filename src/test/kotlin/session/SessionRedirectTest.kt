package session

import app.content.serializers.ContentRepository
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionRedirectTest {

    @Test
    fun appStartFetchesTheInitialContentOnceThenLaterRedirectsLookForContentToApply() {
        // KibaApplication.onCreate has redirected: the run configuration names no bundled archive.
        val session = AppDependencies.instance().inject<SessionManager2>() as ConcreteSessionManager
        assertFalse(session.initializing)

        // Nothing was downloaded, so a resume finds no content to apply.
        runBlocking { session.resume() }
        assertFalse(session.initializing)
        assertNull(AppDependencies.instance().inject<ContentRepository>().getCurrentContent())
    }
}
