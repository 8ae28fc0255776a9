package recipe

import android.content.Context
import app.content.ContextRecipe
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import java.io.File

/**
 * The interests recipe override ("recipeOverride" binding of InterestsAssembly): reads the interests
 * from the app's local file instead of the content's.
 */
class InterestsRecipeOverride(
    private val applicationContext: Context,
    holder: InterestsConfigurationHolder,
) : InterestsRecipe(holder), ContextRecipe {

    override val fileName = name

    // The given file is ignored; the configuration is always read from the local file.
    override suspend fun loadFromFile(file: File) {
        super.loadFromFile(localFile(applicationContext))
    }
}
