package com.allevan.core.asset.recipe

import app.content.BaseRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import text.AssetsConfigurationHolder
import java.io.File

/**
 * The assets recipe ("recipe" binding of AssetsAssembly): decodes the content's assets
 * configuration and hands it to the [holder].
 */
class AssetsRecipe(
    private val holder: AssetsConfigurationHolder,
) : BaseRecipe<AssetsConfiguration>(AssetsConfiguration.serializer()) {
    // The version is not told by the code; 1 is the first one.
    override val key = ContentRecipeKey(name = "Assets", version = 1)

    override val name = "assets"

    /** A decode failure keeps the previous configuration. */
    override suspend fun loadFromFile(file: File) {
        holder.configuration.value = decoder(resolveFile(file).readText())
    }
}
