/*
 * Pausing the session only disposes the battery state tracker.
 */
package session

internal suspend fun ConcreteSessionManager.pause() {
    batteryStatesTracker.dispose()
}
