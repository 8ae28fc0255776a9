package app.content

import android.content.Context
import java.io.File

/**
 * A recipe override ("recipeOverride" binding): the recipe reads its configuration from a file the
 * app keeps itself instead of the one of the content.
 */
interface ContextRecipe {
    /** Name of the local configuration file. */
    val fileName: String

    // Where the override file lives is not told by the code; the app's files directory is used.
    fun localFile(context: Context): File = File(context.filesDir, "$fileName.json")
}
