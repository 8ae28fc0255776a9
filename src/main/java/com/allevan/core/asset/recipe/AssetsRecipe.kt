package com.allevan.core.asset.recipe

import app.content.BaseRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import dependencies.AppDependencies
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution
import text.AssetsConfigurationHolder
import java.io.File

/**
 * The assets recipe ("recipe" binding of AssetsAssembly): decodes the content's assets
 * configuration and hands it to the [holder].
 */
class AssetsRecipe(
    private val holder: AssetsConfigurationHolder,
) : BaseRecipe<AssetsConfiguration>(
    decoder = { text -> json().decodeFromString(AssetsConfiguration.serializer(), text) },
    fileWriter = { configuration, file -> file.writeText(json().encodeToString(AssetsConfiguration.serializer(), configuration)) },
) {
    // The version is not told by the code; 1 is the first one.
    override val key = ContentRecipeKey(name = "Assets", version = 1)

    override val name = "assets"

    /** A decode failure keeps the previous configuration. */
    override suspend fun loadFromFile(file: File) {
        holder.configuration.value = decoder(resolveFile(file).readText())
    }

    private companion object {
        fun json(): Json = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as Json
    }
}
