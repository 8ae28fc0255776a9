package app.config

import android.content.Context
import oe.FileLocator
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
    override val storageKey: String = defaultStorageKey

    /**
     * The qualified calls go to the base class's persist and the interface's locate, not to
     * overrides in this class.
     */
    override suspend fun persist(file: File) {
        // The given file is ignored; the located one is persisted instead.
        super<ConfigurationFileBase>.persist(super<FileLocator>.locate(context))
    }
}
