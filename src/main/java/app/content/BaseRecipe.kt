package app.content

import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * A recipe whose configuration is one JSON file of type [T]: [decoder] reads it from text,
 * [fileWriter] writes a configuration back to a file.
 */
abstract class BaseRecipe<T>(
    val decoder: (String) -> T,
    val fileWriter: (T, File) -> Unit,
) : Recipe {

    /** A recipe whose file is [serializer]'s JSON, read and written with the app's Json. */
    constructor(serializer: KSerializer<T>) : this(
        decoder = { text -> appJson().decodeFromString(serializer, text) },
        fileWriter = { configuration, file -> file.writeText(appJson().encodeToString(serializer, configuration)) },
    )

    /**
     * The recipe's configuration file: [file] itself, or the file named after the recipe when
     * [file] is a content directory.
     */
    fun resolveFile(file: File): File = if (file.isDirectory) File(file, "$name.json") else file

    companion object {
        /** The app's Json, resolved on each use. */
        fun appJson(): Json = AppDependencies.instance().inject()
    }
}
