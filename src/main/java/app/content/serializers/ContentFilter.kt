package app.content.serializers

import com.allevan.core.content.manager.Content
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.core.recipe.CoreConfiguration

interface ContentFilter {
    fun filterContents(
        contents: Set<Content>,
        target: Set<ContentRecipeKey>,
        name: String
    ): Set<Content>

    /**
     * Returns null when no content qualifies. Both version bounds are passed as Content values.
     */
    fun selectContent(
        contents: Set<Content>,
        target: Set<ContentRecipeKey>,
        name: String,
        minimumVersion: Content,
        projectVersion: Content
    ): Content?

    fun retainContents(
        contents: Set<Content>,
        target: Set<ContentRecipeKey>,
        currentContent: Content,
        defaultContent: Content,
        contentConfig: CoreConfiguration.ContentConfig
    ): Set<Content>

    fun collectContentNames(
        appVersion: String,
        contents: Set<Content>
    ): Set<String>

    /**
     * Keys come back in a set, so duplicate keys collapse into one.
     */
    fun getContentKeys(contents: Set<Content>): Set<String>
}
