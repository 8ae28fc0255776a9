package app.config

import android.content.Context
import app.content.ContextRecipe as FileLocator
import config.RecipeConfiguration as ConfigurationFileBase
import java.io.File

/**
 * [ConfigurationFileBase] that persists to the file located by [FileLocator].
 */
class ConfigurationFileStore internal constructor(
    private val context: Context,
    configurationHolder: ConfigurationHolder,
) : ConfigurationFileBase(configurationHolder),
    FileLocator {

    /**
     * Evaluated once at construction, so every instance keeps the same default key.
     */
    override val fileName: String = name

    /**
     * The qualified calls go to the base class's persist and the interface's locate, not to
     * overrides in this class.
     */
    override suspend fun loadFromFile(file: File) {
        // The given file is ignored; the located one is persisted instead.
        super<ConfigurationFileBase>.loadFromFile(super<FileLocator>.localFile(context))
    }
}
