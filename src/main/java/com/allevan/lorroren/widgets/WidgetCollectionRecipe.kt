package com.allevan.lorroren.widgets

import app.content.BaseRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

/**
 * The widget collections recipe ("recipe" binding of WidgetsAssembly): decodes the content's
 * [WidgetCollectionConfiguration] and publishes it to [configuration], read by WidgetCollectionLookup.
 */
open class WidgetCollectionRecipe(
    private val configuration: MutableStateFlow<WidgetCollectionConfiguration?>,
) : BaseRecipe<WidgetCollectionConfiguration>(WidgetCollectionConfiguration.serializer()) {
    // The key's name and version are not told by the code; "WidgetCollections" v1 follows the
    // other recipes' naming.
    override val key = ContentRecipeKey(name = "WidgetCollections", version = 1)

    override val name = "widgetCollections"

    /** Decoding runs first, so a file that does not decode keeps the previous collections. */
    override suspend fun loadFromFile(file: File) {
        configuration.value = decoder(resolveFile(file).readText())
    }
}
