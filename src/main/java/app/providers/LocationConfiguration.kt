package app.providers

import app.content.BaseRecipe
import app.location2.LocationConfigHolder
import com.allevan.core.content.recipe.ContentRecipeKey
import java.io.File
import com.allevan.core.location.recipe.LocationConfiguration as LocationConfigurationData

/**
 * The location recipe ("recipe" binding of LocationAssembly): decodes the content's location
 * configuration (regions and accuracy) and hands it to the [stateHolder] the location service
 * follows.
 */
open class LocationConfiguration(
    private val stateHolder: LocationConfigHolder,
) : BaseRecipe<LocationConfigurationData>(LocationConfigurationData.serializer()) {
    // The version is not told by the code; 1 is the first one.
    override val key = ContentRecipeKey(name = "Location", version = 1)

    override val name = "location"

    /** A decode failure keeps the previous configuration. */
    override suspend fun loadFromFile(file: File) {
        stateHolder.configFlow.value = decoder(resolveFile(file).readText())
    }
}
