package app.content

import java.io.File

/**
 * A recipe whose configuration is one JSON file of type [T]: [decoder] reads it from text,
 * [fileWriter] writes a configuration back to a file.
 */
abstract class BaseRecipe<T>(
    val decoder: (String) -> T,
    val fileWriter: (T, File) -> Unit,
) : Recipe {

    /**
     * The recipe's configuration file: [file] itself, or the file named after the recipe when
     * [file] is a content directory.
     */
    fun resolveFile(file: File): File = if (file.isDirectory) File(file, "$name.json") else file
}
