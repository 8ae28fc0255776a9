package mixpanel

import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.core.data.KiboSerializable
import com.allevan.mixpanel.recipe.MixpanelConfiguration
import recipe.RecipeBase

open class MixpanelRecipe(
    configurationHolder: ConfigurationHolder,
) : RecipeBase<MixpanelConfiguration, ConfigurationHolder>(
    configurationHolder,
    StringDecoder(
        receiver = KiboSerializable.Companion,
    ),
    ConfigWriter.WRITER,
) {
    /**
     * Keyed by "Mixpanel" version 2; recipeName below is the lowercase name, also reused as the
     * export file name.
     */
    override val key = ContentRecipeKey("Mixpanel", 2)
    override val recipeName: String = "mixpanel"
}
