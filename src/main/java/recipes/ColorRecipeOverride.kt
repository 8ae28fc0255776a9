package recipes

import android.content.Context
import app.content.ContextRecipe
import app.theme.ColorProvider
import java.io.File

/**
 * The colors recipe override ("recipeOverride" binding of ColorAssembly): reads the colors from
 * the app's local file instead of the content's.
 */
class ColorRecipeOverride(
    private val context: Context,
    colorProvider: ColorProvider,
) : ColorRecipe(colorProvider), ContextRecipe {

    override val fileName = name

    // The given file is ignored; the configuration is always read from the local file.
    override suspend fun loadFromFile(file: File) {
        super.loadFromFile(localFile(context))
    }
}
