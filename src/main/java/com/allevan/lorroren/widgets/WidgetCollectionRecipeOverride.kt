package com.allevan.lorroren.widgets

import android.content.Context
import app.content.ContextRecipe
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

/**
 * The widget collections recipe override ("recipeOverride" binding of WidgetsAssembly): reads the
 * collections from the app's local file instead of the content's.
 */
class WidgetCollectionRecipeOverride(
    private val context: Context,
    configuration: MutableStateFlow<WidgetCollectionConfiguration?>,
) : WidgetCollectionRecipe(configuration), ContextRecipe {

    override val fileName = name

    // The given file is ignored; the configuration is always read from the local file.
    override suspend fun loadFromFile(file: File) {
        super.loadFromFile(localFile(context))
    }
}
