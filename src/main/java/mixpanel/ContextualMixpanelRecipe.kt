package mixpanel

import android.content.Context
import recipe.FileExporter
import java.io.File

class ContextualMixpanelRecipe(
    private val context: Context,
    configurationHolder: ConfigurationHolder,
) : FileExporter, MixpanelRecipe(configurationHolder) {
    /**
     * Reuses recipeName, so the exported file is named "mixpanel"; renaming the recipe renames the
     * file.
     */
    override val fileName: String = recipeName

    override suspend fun exportTo(destination: File) {
        // Always exports to the exporter's own file for this context, not to the given destination
        super.exportTo(
            file(context),
        )
    }
}
