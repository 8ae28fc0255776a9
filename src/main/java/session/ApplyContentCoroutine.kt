package session

import analytics2.Logger

/**
 * Coroutine to apply content.
 * Will check if it can apply some content or if the manager is still initializing.
 */
internal suspend fun ConcreteSessionManager.applyContentIfNeeded() {
    // The first call only fetches initial content; later calls apply the current content.
    if (initializing) {
        Logger.info(analytics, "Initializing content")
        initialContentSource.fetchContent()
        Logger.info(analytics, "Finished initializing")
        // Cleared only after fetchContent returns, so a throw leaves initialization to be retried.
        initializing = false
    } else {
        Logger.info(analytics, "Looking for content to apply")
        val content = contentRepository.getCurrentContent()
        if (content == null) {
            Logger.info(analytics, "No content to apply")
            return
        }

        // A null result from apply means nothing was applied.
        val contentIsApplied = contentRepository.apply(content = content, force = false) != null
        if (!contentIsApplied) Logger.info(analytics, "No content to apply")
    }
}
