package app.recipe

import android.content.Context
import java.io.File

/** A recipe that keeps its working files in a directory of the app's cache, named after the recipe. */
interface CachedRecipe {
    val recipeName: String

    fun getCacheDirectory(context: Context): File = File(context.cacheDir, recipeName).apply { mkdirs() }
}
