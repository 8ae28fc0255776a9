package mixpanel

import android.content.Context
import app.content.ContextRecipe
import java.io.File

class ContextualMixpanelRecipe(
    private val context: Context,
    configurationHolder: ConfigurationHolder,
) : ContextRecipe, MixpanelRecipe(configurationHolder) {
    /**
     * Reuses recipeName, so the exported file is named "mixpanel"; renaming the recipe renames the
     * file.
     */
    override val fileName: String = name

    override suspend fun loadFromFile(file: File) {
        // Always exports to the exporter's own file for this context, not to the given destination
        super.loadFromFile(
            localFile(context),
        )
    }
}
