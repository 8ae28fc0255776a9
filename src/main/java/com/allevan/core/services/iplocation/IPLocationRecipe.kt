package com.allevan.core.services.iplocation

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/** The IP-location recipe: a content folder's `ipLocation.json` (`{endpoint}`) becomes the [IPLocationStore]'s configuration. */
class IPLocationRecipe(private val json: Json, private val store: IPLocationStore) {

    val name: String = "ipLocation"

    suspend fun loadFromFile(file: File) = withContext(Dispatchers.IO) {
        store.configuration.value = json.decodeFromString(IPLocationConfiguration.serializer(), File(file, "$name.json").readText())
    }

    /** Content without the recipe: no endpoint is known. */
    fun reset() {
        store.configuration.value = null
    }
}
