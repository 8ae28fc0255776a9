/*
 * Declares suspending steps that each take a content and return a content, some also taking a set
 * of recipes.
 */
package app.content.serializers

import app.content.Recipe
import com.allevan.core.content.manager.Content

interface ContentProcessor {
    suspend fun process(content: Content, to:Set<Recipe>): Content
    suspend fun open(content: Content) : Content
    suspend fun clean(content: Content) : Content
    suspend fun apply(content: Content, to:Set<Recipe>): Content
}
