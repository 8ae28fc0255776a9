package com.allevan.core.services.iplocation

import app.content.Recipe
import com.allevan.core.content.recipe.ContentRecipeKey
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import recipe.Resettable

/** The IP-location recipe: a content folder's `ipLocation.json` (`{endpoint}`) becomes the [IPLocationStore]'s configuration. */
class IPLocationRecipe(private val json: Json, private val store: IPLocationStore) : Recipe, Resettable {

    // The key is not told by the code; named after the other recipes, version 1 the first one.
    override val key = ContentRecipeKey(name = "IPLocation", version = 1)

    override val name: String = "ipLocation"

    override suspend fun loadFromFile(file: File) = withContext(Dispatchers.IO) {
        store.configuration.value = json.decodeFromString(IPLocationConfiguration.serializer(), File(file, "$name.json").readText())
    }

    /** Content without the recipe: no endpoint is known. */
    override fun reset() {
        store.configuration.value = null
    }
}
