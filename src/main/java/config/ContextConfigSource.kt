package config

import android.content.Context
import configstore.ConfigHolder
import files.FileLocator
import java.io.File

internal class ContextConfigSource(
    private val context: Context,
    configHolder: ConfigHolder
) : BaseConfigSource(configHolder),
    FileLocator {

    override val key: String = configKey

    /**
     * The passed file is ignored; the path always comes from locate(context).
     */
    override suspend fun load(file: File) {
        super.load(file = locate(context))
    }
}
