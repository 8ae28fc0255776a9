package session

import app.content.serializers.ContentRepository
import app.remotestate.registry.RemoteStateRegistry
import com.allevan.lorroren.navigation.route.Route
import content.InitialContentSource
import dependencies.inject

/**
 * The app's session: fetches the initial content on the first redirect, then applies, pauses and
 * resumes it. The redirect is ApplyContentCoroutine.kt (applyContentIfNeeded); the root view and
 * battery tracker parts (ListenDraftToggleCoroutine.kt, PauseCoroutine.kt) name members that exist
 * nowhere.
 */
internal class ConcreteSessionManager(
    internal val analytics: RemoteStateRegistry,
) : SessionManager2 {

    /** True until the first redirect has fetched the initial content. */
    internal var initializing = true

    /** The bundled content the first redirect applies (ContentAssembly's binding). */
    internal val initialContentSource: InitialContentSource by inject()

    /** The downloaded contents; later redirects apply the current one. */
    internal val contentRepository: ContentRepository by inject()

    override suspend fun redirect() = applyContentIfNeeded()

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
