package app.content.serializers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.allevan.core.content.manager.Content

/**
 * currentContent and latestContent are nullable, so callers must handle having no content at all.
 * processContent suspends and returns a Resource whose error side is a Throwable, while
 * publishContent does not suspend.
 */
interface ContentManager {

    /**
     * State of the contents.
     */
    val contentsFlow: MutableStateFlow<Content?>

    /**
     * The version of the application.
     */
    val version: String?

    /**
     * The current content representing the data our application starts.
     */
    val currentContent: Content?

    /**
     * The latest version of a content available for the application.
     */
    val latestContent: Content?

    /**
     * Retrieves all contents.
     */
    val allContents: Set<Content>

    /**
     * Saves the content history.
     */
    suspend fun saveHistory()

    /**
     * Makes [content] the latest content and its project the current one.
     */
    fun setLatestContent(content: Content?)

    /**
     * Process the given [content].
     */
    suspend fun processContent(content: Content)

    /**
     * Set the [content] as the current content of our application.
     */
    fun publishContent(content: Content?)

    /**
     * Scope attached to the implementation.
     */
    val scope: MutableSharedFlow<String?>
}
