package com.allevan.core.content.manager

import com.allevan.core.content.recipe.ContentRecipeInfo
import dependencies.AppDependencies
import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import parameters.Parameters
import resolution.Resolution

/**
 * Runtime configuration of the content.
 *
 * This configuration is read from `config.json` in the content directory.
 *
 * It contains:
 * - The list of recipes to execute.
 *
 * [recipes] describes configuration for the different content recipes that can be executed.
 */
@Serializable
internal data class ContentConfiguration(
    val recipes: List<Recipe>,
) {

    @Serializable
    data class Recipe(
        val key: ContentRecipeInfo,
        val enabled: Boolean,
    )

    companion object {

        /**
         * Load a [ContentConfiguration] from the given [contentDirectory].
         *
         * Note that the loader expects a `config.json` file to be available in [contentDirectory].
         * Otherwise, the loading fails, and this method will throw an exception.
         */
        fun load(contentDirectory: File): ContentConfiguration {
            val configFile = File(contentDirectory, "config.json")

            // Resolve the shared Json instance from the environment.
            val json = Resolution.unwrap(
                AppDependencies.instance().resolve(Json::class, Unit, Parameters(*arrayOf<Any?>()))
            ) as Json
            // readText throws when config.json is missing or unreadable, and nothing here catches
            // it, so the caller gets the exception.
            val literal = configFile.readText()
            // Malformed JSON or an unknown recipe shape throws a SerializationException to the
            // caller.
            val inputRecipeList = json.decodeFromString(serializer(), literal).recipes
            val allRecipeInfo = DefaultRecipes.all
            // Built-in recipes come first, followed by the recipes read from the configuration file.
            return ContentConfiguration(
                recipes = allRecipeInfo.map {
                    // Built-in recipes keep their own enabled flag. A configured recipe with the
                    // same key is appended after it, not merged, so a key can appear twice.
                    Recipe(key = it.key, enabled = it.enabled)
                } + inputRecipeList
            )
        }
    }
}
