package recipes

import android.content.Context
import app.content.ContextRecipe
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver
import java.io.File

/**
 * The text styles recipe override ("recipeOverride" binding of TextStyleAssembly): reads the text
 * styles from the app's local file instead of the content's.
 */
class TextStyleRecipeOverride(
    private val context: Context,
    resolver: TextStyleResolver,
) : TextStyleRecipe(resolver), ContextRecipe {

    override val fileName = name

    // The given file is ignored; the text styles are always read from the local file.
    override suspend fun loadFromFile(file: File) {
        super.loadFromFile(localFile(context))
    }
}
