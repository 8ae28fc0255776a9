package session

import com.allevan.lorroren.navigation.route.Route

/**
 * All operations suspend, so they must be called from a coroutine.
 */
internal interface SessionManager2 {

    /** Brings the session to its first content; the application awaits it in onCreate. */
    suspend fun redirect()

    suspend fun redirectTo(route: Route)

    suspend fun pause()

    suspend fun resume()
}
