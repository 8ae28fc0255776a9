package app.event

import app.content.Recipe
import app.di.bindings.EventFileSource
import com.allevan.core.content.recipe.ContentRecipeKey
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * The event module's content recipe: its configuration (`event.json`) goes to the configuration
 * holder, and the event database file the content holds (`event-database`) is checked, then
 * published through the event data processor, which swaps the Room database in.
 */
open class EventRecipe(
    private val eventDataProcessor: EventFileSource,
    private val eventConfigurationHolder: EventConfigurationHolder,
) : Recipe {

    protected val defaultRecipeName = "event"

    override val key = ContentRecipeKey(name = "Event", version = 1)
    override val name: String get() = defaultRecipeName

    /** Checks the content's data in [inputFile] and puts it where [apply] reads it, [outputFile]. */
    open suspend fun process(inputFile: File, outputFile: File) {
        tryToProcess(inputFile, outputFile)
    }

    /** Publishes the configuration and the database of the processed files in [file]. */
    open suspend fun apply(file: File) {
        tryToApply(file)
    }

    override suspend fun loadFromFile(file: File) {
        process(file, file)
        apply(file)
    }

    protected suspend fun tryToProcess(inputFile: File, outputFile: File) {
        eventDataProcessor.load(inputFile, outputFile)
    }

    protected suspend fun tryToApply(file: File) {
        // The database first: the configuration's readers (the reminders) read the new content's database.
        eventDataProcessor.parse(file)
        val configuration = File(file, "$defaultRecipeName.json")
        if (configuration.isFile) {
            eventConfigurationHolder.configuration.value = Json.parseToJsonElement(configuration.readText()).jsonObject
        }
    }
}
