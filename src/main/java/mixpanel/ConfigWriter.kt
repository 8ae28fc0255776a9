/*
 * Encodes a MixpanelConfiguration to a string and writes it to the given File, replacing any
 * existing content.
 */
package mixpanel

import com.allevan.mixpanel.recipe.MixpanelConfiguration
import java.io.File

class ConfigWriter : (Any?, Any?) -> Unit {
    override fun invoke(objectJson: Any?, path: Any?) {
        val configuration = objectJson as MixpanelConfiguration
        val file = path as File

        file.writeText(configuration.encodeToString())
    }

    companion object {
        /**
         * Shared instance that MixpanelRecipe passes as its writer.
         */
        val WRITER = ConfigWriter()
    }
}
