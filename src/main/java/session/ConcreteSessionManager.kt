package session

import app.remotestate.registry.RemoteStateRegistry
import com.allevan.lorroren.navigation.route.Route

/**
 * The app's session: fetches the initial content on the first redirect, then applies, pauses and
 * resumes it. Only what needs no content is done yet; the content, root view and battery tracker
 * parts (ApplyContentCoroutine.kt, ListenDraftToggleCoroutine.kt, PauseCoroutine.kt) join as the
 * content module comes into the build.
 */
internal class ConcreteSessionManager(
    internal val analytics: RemoteStateRegistry,
) : SessionManager2 {

    /** True until the first redirect has fetched the initial content. */
    internal var initializing = true

    override suspend fun redirect() {
        if (initializing) {
            analytics.info("Initializing content")
            // The initial content source is not built yet, so there is nothing to fetch.
            analytics.info("Finished initializing")
            initializing = false
        } else {
            analytics.info("Looking for content to apply")
            // No content repository yet, so there is never current content to apply.
            analytics.info("No content to apply")
        }
    }

    override suspend fun redirectTo(route: Route) {
        // Routing needs the root view factory of the content module, not built yet.
        analytics.warn("Cannot redirect to $route: no root view yet")
    }

    override suspend fun pause() {
        // Pausing disposes the battery state tracker, which is not built yet.
    }

    override suspend fun resume() {
        redirect()
    }
}
