/*
 * Declares operations for narrowing a content set by recipe keys and project, choosing one content
 * given the latest and current ones, pruning per a content configuration, and deriving name or key
 * sets.
 */
package app.content.serializers

import com.allevan.core.content.manager.Content
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.core.recipe.CoreConfiguration

interface ContentFilter {
    fun filterContents(
        contents: Set<Content>,
        recipeKeys: Set<ContentRecipeKey>,
        project: String
    ): Set<Content>

    /**
     * The nullable result lets an implementation report that no content fits.
     */
    fun selectContent(
        contents: Set<Content>,
        recipeKeys: Set<ContentRecipeKey>,
        project: String,
        latestContent: Content?,
        currentContent: Content?
    ): Content?

    fun retainContents(
        contents: Set<Content>,
        recipeKeys: Set<ContentRecipeKey>,
        latestContent: Content?,
        currentContent: Content?,
        contentConfig: CoreConfiguration.ContentConfig
    ): Set<Content>

    /**
     * The version is nullable, so callers may pass none.
     */
    fun collectContentNames(
        version: String?,
        allContents: Set<Content>
    ): Set<String>

    fun getContentKeys(allContents: Set<Content>): Set<String>
}
