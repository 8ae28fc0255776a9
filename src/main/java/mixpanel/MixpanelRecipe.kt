/*
 * Describes the Mixpanel content recipe. It reads JSON text with StringDecoder and writes with
 * ConfigWriter. On load it reads the resolved file, decodes it and publishes the result to the
 * ConfigurationHolder's configFlow.
 */
package mixpanel

import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.mixpanel.recipe.MixpanelConfiguration
import app.content.BaseRecipe
import java.io.File
import kotlinx.serialization.json.Json

open class MixpanelRecipe(
    private val configurationHolder: ConfigurationHolder,
) : BaseRecipe<MixpanelConfiguration>(
    StringDecoder(
        receiver = Json.Default,
    ),
    ConfigWriter.WRITER,
) {
    override val key = ContentRecipeKey("Mixpanel", 2)
    override val name: String = "mixpanel"

    /** A decode failure keeps the previous configuration. */
    override suspend fun loadFromFile(file: File) {
        // Decoding runs before the assignment, so a thrown exception leaves configFlow unchanged.
        configurationHolder.configFlow.value = decoder(resolveFile(file).readText())
    }
}
