/*
 * Checks how location configuration reaches LocationConfigHolder through the container bindings
 * named "recipe" and "recipeOverride", each fed a location.json. Each of these tests calls
 * loadFromFile and compares the holder's configFlow value with a LocationConfigurationData. The
 * last test writes monitored regions into RegionsStore and reads the region condition evaluator's
 * boolean flow until it follows the store.
 */
package app.providers

import app.conditions2.JsonConditionEvaluator
import app.location.RegionsStore
import app.location2.LocationConfigHolder
import com.allevan.core.location.LocationRegionCondition
import com.allevan.core.location.recipe.Accuracy
import com.allevan.core.location.recipe.Region
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.allevan.core.location.recipe.LocationConfiguration as LocationConfigurationData

@RunWith(RobolectricTestRunner::class)
class LocationRecipeTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun contentLocationConfigurationReachesTheHolder() {
        val container = AppDependencies.instance()
        // The "recipe" binding reads location.json from the folder it is handed.
        val recipe: LocationConfiguration = container.inject("recipe")
        val folder = File(context.cacheDir, "content-location").apply { mkdirs() }
        File(folder, "location.json").writeText(
            """{"accuracy":"fine","regions":[{"id":7,"latitude":52.37,"longitude":4.89,"radius":150.0}]}"""
        )
        runBlocking { recipe.loadFromFile(folder) }

        // The JSON radius 150.0 must come out as the Float 150f; data class equality compares
        // every field.
        val expected = LocationConfigurationData(Accuracy.FINE, listOf(Region(7, 52.37, 4.89, 150f)))
        assertEquals(expected, container.inject<LocationConfigHolder>().configFlow.value)

        // A broken file keeps the previous configuration.
        File(folder, "location.json").writeText("{")
        // runCatching absorbs any exception the broken file raises, so the test only checks that
        // the holder still holds the previous value.
        runCatching { runBlocking { recipe.loadFromFile(folder) } }
        assertEquals(expected, container.inject<LocationConfigHolder>().configFlow.value)
    }

    @Test
    fun overrideReadsTheAppsOwnFileNotTheContents() {
        val container = AppDependencies.instance()
        // The "recipeOverride" binding is expected to read filesDir/location.json and ignore the
        // folder argument, which here is empty.
        val override: LocationContext = container.inject("recipeOverride")
        File(context.filesDir, "location.json").writeText("""{"accuracy":"coarse"}""")
        val ignored = File(context.cacheDir, "other").apply { mkdirs() }
        runBlocking { override.loadFromFile(ignored) }

        // Only accuracy is in the file, so the expected value relies on the data class defaults
        // for everything else.
        assertEquals(LocationConfigurationData(Accuracy.COARSE), container.inject<LocationConfigHolder>().configFlow.value)
    }

    @Test
    fun regionConditionFlowFollowsTheStoredRegions() {
        val condition: JsonConditionEvaluator = AppDependencies.instance().inject(LocationRegionCondition.regionKey)
        val store = RegionsStore(context)
        // Emptying the store first makes the first value false for region 3.
        store.monitoredRegions = emptySet()
        val flow = condition.toFlow(Json.parseToJsonElement("""{"region":3,"inside":true}"""))
        runBlocking {
            // produceIn collects the flow into a channel inside the runBlocking scope; the channel
            // has to be cancelled, or runBlocking would wait on it forever.
            val values = flow.produceIn(this)
            assertEquals(false, values.receive())
            // The started app's location pass (no regions, no last location) saves the empty set from another
            // thread, and may land after a write here: the set is written again until the condition follows it.
            withTimeout(10_000) {
                // Each pass writes {3, 7} and waits up to one second for the next value; the loop
                // ends only when true arrives, and the outer ten-second timeout fails the test
                // otherwise.
                do store.monitoredRegions = setOf(3, 7) while (withTimeoutOrNull(1_000) { values.receive() } != true)
            }
            values.cancel()
        }
    }
}
