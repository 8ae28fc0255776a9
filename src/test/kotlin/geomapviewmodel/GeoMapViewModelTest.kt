/*
 * These tests build the geo map view model from the app's container and give it the layout data
 * that the Maps.GeoMap feature produces from the params below. A @Before step loads a maps content
 * file whose locations carry tags, which a filter in the params can select by. The tests check
 * which map features become pins, how a tag filter narrows them, and what tapping a pin returns
 * and selects.
 */
package geomapviewmodel

import androidx.lifecycle.ViewModel
import app.maps2.MapsRecipe
import app.feature.FeatureResolver
import app.geomap.ui.GeoMapFragment
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parameters.ArgsHolder

/**
 * The geo map's view model, as the app's container builds it, pins the map data's points whose
 * maps-content location carries a filtered tag, and a tapped pin gives its route.
 */
@RunWith(RobolectricTestRunner::class)
class GeoMapViewModelTest {

    private val container = AppDependencies.instance()

    /**
     * Three features: a point for "stage" with a push route to its location detail, a point for
     * "food" with no route, and a polygon "park".
     */
    private val params = """{
      "mapData":{"features":[
        {"type":"Feature","geometry":{"type":"Point","coordinates":[2.35,48.85]},
         "properties":{"id":"stage","title":"maps.stage","route":{"mode":"push","feature":{"key":{"name":"Maps.LocationDetail","version":1},"params":{"locationId":"stage","analytics":{"screenName":"stage"}}}}}},
        {"type":"Feature","geometry":{"type":"Point","coordinates":[2.36,48.86]},"properties":{"id":"food"}},
        {"type":"Feature","geometry":{"type":"Polygon","coordinates":[[[2.3,48.8],[2.4,48.8],[2.4,48.9]]]},"properties":{"id":"park"}}]},
      "title":"Map","analytics":{"screenName":"map"},
      "camera":{"initial":{"center":[2.35,48.85],"zoom":14},"bounds":[[2.3,48.8],[2.4,48.9]]}}"""

    @Before
    fun loadContent() {
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-geomap").apply { mkdirs() }
        // Stage is tagged "music" and food is tagged "food"; filters are checked against these
        // tags.
        File(folder, "maps.json").writeText(
            """{"locations":{"stage":{"name":"Main stage","tags":["music"]},"food":{"name":"Food court","tags":["food"]}}}"""
        )
        // The file is loaded through the MapsRecipe bound under "recipe".
        runBlocking { container.inject<MapsRecipe>("recipe").loadFromFile(folder) }
    }

    private fun viewModel(json: String) =
        (container.resolve(ViewModel::class, GeoMapViewModel::class.java, ArgsHolder()).second as GeoMapViewModel).apply {
            // The layout data the Maps.GeoMap feature builds from the content's params.
            val info = FeatureInfo(FeatureKey("Maps.GeoMap", 1), container.inject<Json>().parseToJsonElement(json))
            // The layout data is taken from the fragment the feature resolver builds, so it
            // matches what the screen would use.
            layoutData = (container.inject<FeatureResolver>().createLayout(info) as GeoMapFragment).data
        }

    @Test
    fun pinsAreThePointsOfTheMapData() = runBlocking {
        // Only point features become pins, in data order; the polygon is left out.
        assertEquals(listOf("stage", "food"), viewModel(params).pins.first().map { it.properties.id })
    }

    @Test
    fun aTagFilterNarrowsThePins() = runBlocking {
        // Inserts "filters":["food"] right after the title; only food's location has that tag.
        val filtered = viewModel(params.replace("\"title\":\"Map\"", "\"title\":\"Map\",\"filters\":[\"food\"]"))
        assertEquals(listOf("food"), filtered.pins.first().map { it.properties.id })
    }

    @Test
    fun tappingAPinGivesTheLocationDetailRouteAndAPinWithoutRouteDoesNothing() = runBlocking {
        val viewModel = viewModel(params)
        // Pins come in data order, so the first is stage and the second is food.
        val (stage, food) = viewModel.pins.first()
        // Tapping stage returns its route and also sets it as the selected pin.
        val route = viewModel.tapPin(stage)!!
        assertTrue(viewModel.opensLocationDetail(route))
        assertEquals("stage", viewModel.selectedPin.value?.properties?.id)
        // Food has no route, so tapping it gives null.
        assertNull(viewModel.tapPin(food))
    }
}
