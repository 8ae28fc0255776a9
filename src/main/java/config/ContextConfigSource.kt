/*
 * Config recipe source that ignores the file passed to loadFromFile, loads from localFile(context)
 * instead, and reports name as its fileName.
 */
package config

import android.content.Context
import app.content.ContextRecipe
import com.allevan.lorroren.links.LinkSet
import java.io.File

internal class ContextConfigSource(
    private val context: Context,
    configHolder: LinkSet
) : ConfigRecipeSource(configHolder),
    ContextRecipe {

    override val fileName: String = name

    override suspend fun loadFromFile(file: File) {
        super.loadFromFile(file = localFile(context))
    }
}
