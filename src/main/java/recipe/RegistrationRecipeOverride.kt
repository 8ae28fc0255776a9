package recipe

import android.content.Context
import app.content.ContextRecipe
import java.io.File

/**
 * The registration recipe override ("recipeOverride" binding of RegistrationAssembly): reads the registration
 * configuration from the app's local file instead of the content's.
 */
class RegistrationRecipeOverride(
    private val applicationContext: Context,
    private val holder: RegistrationConfigurationHolder,
) : ContextRecipe {

    override val fileName = holder.name

    // The given file is ignored; the configuration is always read from the local file.
    suspend fun loadFromFile(file: File) {
        holder.loadFromFile(localFile(applicationContext))
    }
}
