package app.providers

import android.content.Context
import app.content.ContextRecipe
import app.location2.LocationConfigHolder
import java.io.File

/**
 * The location recipe override ("recipeOverride" binding of LocationAssembly): reads the location
 * configuration from the app's local file instead of the content's.
 */
class LocationContext(
    private val applicationContext: Context,
    configurationHolder: LocationConfigHolder,
) : LocationConfiguration(configurationHolder), ContextRecipe {

    override val fileName = name

    // The given file is ignored; the configuration is always read from the local file.
    override suspend fun loadFromFile(file: File) {
        super.loadFromFile(localFile(applicationContext))
    }
}
