package config

import android.content.Context
import app.config.ConfigurationHolder
import app.content.ContextRecipe
import java.io.File

/** The onboarding recipe override ("recipeOverride"): reads the app's own onboarding file instead of the content's. */
class RecipeOverrideConfiguration(
    private val context: Context,
    holder: ConfigurationHolder,
) : RecipeConfiguration(holder), ContextRecipe {

    override val fileName = name

    // The given file is ignored; the configuration is always read from the local file.
    override suspend fun loadFromFile(file: File) {
        super.loadFromFile(localFile(context))
    }
}
