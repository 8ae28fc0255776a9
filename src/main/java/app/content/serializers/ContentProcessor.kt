package app.content.serializers

import com.allevan.core.content.manager.Content

/**
 * Every step returns a Resource whose error type is Throwable.
 */
interface ContentProcessor {
    suspend fun process(content: Content, to:Set<String>): Resource<*, Throwable>
    suspend fun open(content: Content) : Resource<*, Throwable>
    suspend fun clean(content: Content) : Resource<*, Throwable>
    suspend fun apply(content: Content, to:Set<String>): Resource<*, Throwable>
}
