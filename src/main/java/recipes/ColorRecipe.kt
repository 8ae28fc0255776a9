package recipes

import app.content.BaseRecipe
import app.theme.ColorProvider
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.lorroren.color.ColorsConfiguration
import java.io.File

/**
 * The colors recipe ("recipe" binding of ColorAssembly): decodes the content's colors
 * configuration and hands it to the [colorProvider].
 */
open class ColorRecipe(
    private val colorProvider: ColorProvider,
) : BaseRecipe<ColorsConfiguration>(
    decoder = { text -> BaseRecipe.appJson().decodeFromString(ColorsConfiguration.serializer(), text) },
    fileWriter = { configuration, file -> file.writeText(configuration.encodeToString()) },
) {
    // The version is not told by the code; 1 is the first one.
    override val key = ContentRecipeKey(name = "Colors", version = 1)

    override val name = "colors"

    /**
     * Decoding runs before the configuration is handed over, so a decode failure keeps the
     * previous colors.
     */
    override suspend fun loadFromFile(file: File) {
        colorProvider.setConfiguration(decoder(resolveFile(file).readText()))
    }
}
