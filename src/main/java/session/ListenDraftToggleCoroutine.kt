/*
 * Logs, suspends until draft content is toggled, and then resolves the root view factory again.
 */
package session

import analytics2.Logger

internal suspend fun ConcreteSessionManager.listenForDraftContentToggle() {
    Logger.info(analytics, "Resume after draft content toggle")
    awaitDraftToggle()
    rootViewFactory.resolveSuspend()
}
