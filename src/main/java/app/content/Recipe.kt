package app.content

import com.allevan.core.content.recipe.ContentRecipeKey
import java.io.File

/**
 * A content recipe: the part of a module that takes its configuration from a content. The content
 * manager picks the recipes whose [key] a content lists and hands each the content's files.
 */
interface Recipe {
    val key: ContentRecipeKey

    /** The recipe's name, also the name of its configuration file. */
    val name: String

    /** Reads the recipe's configuration from [file] and applies it to the module. */
    suspend fun loadFromFile(file: File)
}
