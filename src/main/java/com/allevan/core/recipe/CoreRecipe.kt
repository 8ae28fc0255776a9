package com.allevan.core.recipe

import app.content.BaseRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import configuration.ConfigurationHolder
import java.io.File

/**
 * The core recipe ("recipe" binding of the core): decodes the content's core configuration and
 * hands it to the [holder] the content manager, the OTA manager and the core API read.
 */
class CoreRecipe(
    private val holder: ConfigurationHolder,
) : BaseRecipe<CoreConfiguration>(CoreConfiguration.serializer()) {
    // The version is not told by the code; 1 is the first one.
    override val key = ContentRecipeKey(name = "Core", version = 1)

    override val name = "core"

    /** A decode failure keeps the previous configuration. */
    override suspend fun loadFromFile(file: File) {
        holder.flow.value = decoder(resolveFile(file).readText())
    }
}
