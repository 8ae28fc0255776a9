/*
 * Adapts the event recipe to the cached-recipe contract by tying it to one directory taken from
 * the context at construction. Processing passes that directory to tryToProcess as both source and
 * target, and applying hands it to tryToApply.
 */
package app.event

import android.content.Context
import app.di.bindings.EventFileSource as EventDataProcessor
import app.recipe.CachedRecipe
import java.io.File

class CachedEventRecipe(
    context: Context,
    eventDataProcessor: EventDataProcessor,
    eventConfigurationHolder: EventConfigurationHolder
) : EventRecipe(eventDataProcessor, eventConfigurationHolder), CachedRecipe {

    override val recipeName = defaultRecipeName

    /**
     * Computed once when the object is built, so every process and apply call uses the same
     * directory.
     */
    private val cacheDir = getCacheDirectory(context)

    // Both steps work on the cache directory, not on the files passed in.
    override suspend fun process(
        inputFile: File,
        outputFile: File
    ) {
        tryToProcess(cacheDir, cacheDir)
    }

    override suspend fun apply(file: File) {
        tryToApply(cacheDir)
    }
}
