package app.services

import app.content.BaseRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.core.services.manager.ServicesConfiguration
import java.io.File

/** The "Services" recipe: reads `services.json` of the content into the services configuration holder. */
class ServicesConfigurationWrapper(
    private val holder: ServicesConfigurationHolder,
) : BaseRecipe<ServicesConfiguration>(ServicesConfiguration.serializer()) {
    override val key = ContentRecipeKey("Services", 1)
    override val name: String = "services"

    override suspend fun loadFromFile(file: File) {
        holder.configFlow.value = decoder(resolveFile(file).readText())
    }
}
