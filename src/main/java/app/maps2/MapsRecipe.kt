/*
 * Recipe keyed as Maps version 2 that resolves the given file, decodes its text into a maps
 * configuration and hands it to the repository, replacing any earlier one; reset empties the
 * repository.
 */
package app.maps2

import app.content.BaseRecipe
import app.content.Recipe
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.maps.recipe.MapsConfiguration
import java.io.File

open class MapsRecipe(
    private val mapsRepository: MapsRepository,
): BaseRecipe<MapsConfiguration>(
    MapsConfiguration.serializer(),
), Recipe {

    override val key = ContentRecipeKey(name = "Maps", version = 2)

    override val name = "maps"

    override suspend fun loadFromFile(file: File) = run {
        mapsRepository.setConfiguration(decoder(resolveFile(file).readText()))
    }

    fun reset() = mapsRepository.clear()
}
