package app.maps2

import android.content.Context
import app.content.ContextRecipe
import java.io.File

class ContextMapsRecipe(
    private val context: Context,
    mapsRepository: MapsRepository,
): MapsRecipe(mapsRepository), ContextRecipe {

    /**
     * Reuses the recipe name, "maps".
     */
    override val fileName = name

    // The given file is ignored; the configuration is always read from the context's file.
    override suspend fun loadFromFile(file: File) = run {
        // Decoding and storing follow MapsRecipe.
        super.loadFromFile(localFile(context))
    }
}
