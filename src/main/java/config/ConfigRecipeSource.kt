package config

import app.content.BaseRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.lorroren.links.LinkSet
import com.allevan.lorroren.links.LinksConfiguration
import java.io.File

/**
 * The links recipe ("recipe" binding of LinksAssembly): decodes the content's links configuration
 * and hands it to the [configHolder].
 */
internal open class ConfigRecipeSource(
    private val configHolder: LinkSet,
) : BaseRecipe<LinksConfiguration>(LinksConfiguration.serializer()) {
    // The version is not told by the code; 1 is the first one.
    override val key = ContentRecipeKey(name = "Links", version = 1)

    override val name = "links"

    /** A decode failure keeps the previous links. */
    override suspend fun loadFromFile(file: File) {
        configHolder.configuration.value = decoder(resolveFile(file).readText())
    }
}
