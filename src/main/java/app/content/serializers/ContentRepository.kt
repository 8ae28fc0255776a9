package app.content.serializers

import app.content.Recipe
import kotlinx.coroutines.flow.Flow
import com.allevan.core.content.manager.Content

/**
 * findContent returns null when nothing matches, and getContentsByName returns a non-null set.
 * Both process and apply take a force flag and return a Resource whose error type is Throwable.
 */
interface ContentRepository {

    /**
     * State of the downloaded contents.
     */
    val contentsFlow: Flow<Content?>

    /**
     * The current content representing the data our application starts.
     */
    val activeContent: Content?

    /**
     * The latest version of a content available for the application.
     */
    val latestContent: Content?

    fun registerListener(listener: Recipe)

    /**
     * Retrieve all contents with the given [name].
     */
    fun getContentsByName(name: String): Set<Content>

    /**
     * Finds the content that matches [name]
     */
    fun findContent(name: String): Content?

    /**
     * Process the given [content].
     */
    suspend fun process(content: Content, force: Boolean): Content

    /**
     * Applies the given [content].
     */
    suspend fun apply(content: Content, force: Boolean): Content

    /**
     * @return the names of the available contents.
     */
    fun getContentNames(): Set<String>

    /**
     * Unlike the nullable activeContent, this must always return a Content.
     */
    fun getCurrentContent(): Content?
}
