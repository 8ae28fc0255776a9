/*
 * Robolectric tests that write a two-location maps JSON into the app's cache folder, load it
 * through the MapsRecipe bound as "recipe", and then check what other container bindings read from
 * it. Loading runs before every test, so each test starts with the locations "stage" and "food" in
 * place. One test goes from a feature key and JSON params to the location detail layout and its
 * view model. Another shows that the MyLocations favourites drive both the IsInMyLocations
 * condition and the MyLocations counter. A third checks that the Maps.Locations search provider
 * gives one entry per matching location.
 */
package com.allevan.maps

import app.conditions2.JsonConditionEvaluator
import app.favorites.FavoritesFilter
import app.favorites.ObjectItemId
import app.favorites.ItemIdentifiable
import app.feature.FeatureResolver
import app.locationdetail2.LocationDetailFragment
import app.locationdetail.LocationDetailViewModel
import androidx.lifecycle.ViewModel
import parameters.ArgsHolder
import app.maps2.MapsRecipe
import com.allevan.lorroren.counter.CounterProvider
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.search.logic.SearchProvider
import com.allevan.lorroren.search.logic.SearchProviderKey
import com.allevan.maps.common.IsInMyLocationsCondition
import com.allevan.maps.common.MyLocationsCounter
import com.allevan.maps.locationdetail.LocationDetailFeature
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The maps content (MapsConfiguration through the "recipe" binding) feeds the location detail
 * feature, the MyLocations favourites with their condition and counter, and the locations search.
 */
@RunWith(RobolectricTestRunner::class)
class MapsTest {

    /**
     * Every inject below goes through this one reference, so the recipe, favourites, condition,
     * counter and search provider all come from the same container.
     */
    private val container = AppDependencies.instance()

    @Before
    fun loadContent() {
        // The folder sits under the application's cache directory, and mkdirs creates it on first
        // use. The file is written again before each test, which replaces any earlier content.
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-maps").apply { mkdirs() }
        // stage has an address and the music tag, and food has a subtitle and the food tag. The
        // order values put stage before food.
        File(folder, "maps.json").writeText(
            """{"locations":{
              "stage":{"name":"Main stage","address":"Park 1","tags":["music"],"order":1},
              "food":{"name":"Food court","subtitle":"Burgers","tags":["food"],"order":2}}}"""
        )
        // loadFromFile suspends, so runBlocking holds the setup until the content is loaded and no
        // test starts without it.
        runBlocking { container.inject<MapsRecipe>("recipe").loadFromFile(folder) }
    }

    /**
     * The binding is injected with a star type and cast to String ids to match the string location
     * ids used here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun favorites() = container.inject<FavoritesFilter<*>>("MyLocations") as FavoritesFilter<String>

    @Suppress("UNCHECKED_CAST")
    private fun item(id: String) = ObjectItemId(id) as ItemIdentifiable<String>

    @Test
    fun locationDetailFeatureShowsTheLocation() {
        val params = Json.parseToJsonElement("""{"locationId":"stage","analytics":{"screenName":"stage_detail"}}""")
        // The resolver turns the feature key and params into the layout, which must carry the
        // locationId taken from params.
        val layout = container.inject<FeatureResolver>().createLayout(FeatureInfo(LocationDetailFeature.featureKey, params))
        assertEquals("stage", (layout as LocationDetailFragment).layoutData.locationId)

        // The screen's view model, as the fragment's factory resolves it (attaching the screen
        // waits for the app's ColorProvider binding).
        val viewModel = container.resolve(ViewModel::class, LocationDetailViewModel::class.java, ArgsHolder()).second as LocationDetailViewModel
        // findById looks up the loaded content by key, so "stage" gives the name written in
        // loadContent.
        assertEquals("Main stage", viewModel.repository.findById("stage")?.name)
    }

    @Test
    fun favouritesDriveTheConditionAndTheCounter() = runBlocking {
        val condition: JsonConditionEvaluator = container.inject(IsInMyLocationsCondition.key)
        val params = Json.parseToJsonElement("""{"locationId":"food"}""")
        // With no favourites saved yet, food is not in MyLocations and the condition is false.
        assertFalse(condition.matches(params))

        // Each favorites() call injects the binding again. After these two adds the set holds food
        // and stage.
        favorites().addItem(item("food"))
        favorites().addItem(item("stage"))
        // Another instance of the binding sees the change.
        assertTrue(condition.matches(params))
        // The flow's first emission reflects the current favourites, so it is already true.
        assertTrue(condition.toFlow(params).first())

        val counters = container.inject<CounterProvider>()
        // Empty params count every favourite: food plus stage gives 2.
        assertEquals(2, counters.resolve(MyLocationsCounter.key, Json.parseToJsonElement("{}"))!!.create())
        // The predicate TAG music keeps only stage, the one saved location tagged music, so the
        // count is 1.
        assertEquals(1, counters.resolve(MyLocationsCounter.key, Json.parseToJsonElement("""{"predicate":"TAG music"}"""))!!.create())

        // Removing food flips the food condition back to false and leaves exactly {"stage"} in the
        // set.
        favorites().removeItem(item("food"))
        assertFalse(condition.matches(params))
        assertEquals(setOf("stage"), favorites().favorites)
    }

    @Test
    fun searchProviderGivesOneEntryPerLocation() {
        val provider: SearchProvider = container.inject(SearchProviderKey("Maps.Locations"))
        // Only food carries the food tag, so there is one entry. Its matches are the name followed
        // by the subtitle, and its route is the template with {locationId} replaced by "food".
        val entries = provider.getEntries(Json.parseToJsonElement("""{"detailRoute":"location/{locationId}","tags":["food"]}"""))
        assertEquals(listOf("Food court", "Burgers"), entries.single().matches)
        assertEquals("location/food", entries.single().viewData.routeLink)
    }
}
