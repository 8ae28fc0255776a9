package recipes

import app.content.BaseRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.lorroren.textstyle.subsystem.TextStyleConfiguration
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver
import java.io.File

/**
 * The text styles recipe ("recipe" binding of TextStyleAssembly): decodes the content's text
 * styles and hands them, with the content's directory for the font files, to the [resolver].
 */
open class TextStyleRecipe(
    private val resolver: TextStyleResolver,
) : BaseRecipe<TextStyleConfiguration>(TextStyleConfiguration.serializer()) {
    // The version is not told by the code; 1 is the first one.
    override val key = ContentRecipeKey(name = "TextStyles", version = 1)

    override val name = "textStyles"

    /** A decode failure keeps the previous text styles. */
    override suspend fun loadFromFile(file: File) {
        val configurationFile = resolveFile(file)
        resolver.setConfiguration(decoder(configurationFile.readText()), configurationFile.absoluteFile.parentFile)
    }
}
