/*
 * Checks the Maps.GeoMap screen built by the container's FeatureResolver from a two-pin GeoJSON
 * payload. Before each test, loadContent loads colours and writes a maps.json with two tagged
 * locations into MapsRecipe, so the tag filters and the location detail have data. show creates
 * the fragment, attaches it to an activity and idles the main looper. The tests read the
 * fragment's binding, view model and bottom sheet state directly, and tap a pin through onPinTap.
 * A last test removes the camera block and checks that layout creation fails.
 */
package app.geomap.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feature.FeatureResolver
import app.locationdetail2.LocationDetailFragment
import app.maps2.MapsRecipe
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pax.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testcontent.loadContentColors

/**
 * Maps.GeoMap through the started app's feature resolver: the map screen with its buttons and tag
 * filters, and a tapped pin opening the location detail in the bottom sheet. (Google Maps itself
 * needs Play services, so the map never hands over a GoogleMap here.)
 */
@RunWith(RobolectricTestRunner::class)
class GeoMapFeatureTest {

    private val container = AppDependencies.instance()

    /**
     * Only the stage pin has a route, a push to Maps.LocationDetail for locationId "stage"; the
     * food pin has just an id. Coordinates follow GeoJSON order, longitude then latitude.
     */
    private val params = """{
      "mapData":{"features":[
        {"type":"Feature","geometry":{"type":"Point","coordinates":[2.35,48.85]},
         "properties":{"id":"stage","title":"maps.stage","route":{"mode":"push","feature":{"key":{"name":"Maps.LocationDetail","version":1},"params":{"locationId":"stage","analytics":{"screenName":"stage"}}}}}},
        {"type":"Feature","geometry":{"type":"Point","coordinates":[2.36,48.86]},"properties":{"id":"food"}}]},
      "title":"Map","search":{"query":"search"},"analytics":{"screenName":"map"},
      "camera":{"initial":{"center":[2.35,48.85],"zoom":14},"bounds":[[2.3,48.8],[2.4,48.9]]}}"""

    /**
     * Parsed with the container's Json; the same key is later compared with the redirection hash
     * and the detail's parent key.
     */
    private val info = FeatureInfo(FeatureKey("Maps.GeoMap", 1), container.inject<Json>().parseToJsonElement(params))

    @Before
    fun loadContent() {
        loadContentColors()
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-geomap-screen").apply { mkdirs() }
        File(folder, "maps.json").writeText(
            """{"locations":{"stage":{"name":"Main stage","tags":["music"]},"food":{"name":"Food court","tags":["food"]}}}"""
        )
        // Locations "stage" (tag music) and "food" (tag food) give two distinct tags, hence the
        // two filter toggles expected below.
        runBlocking { container.inject<MapsRecipe>("recipe").loadFromFile(folder) }
    }

    private fun show(): GeoMapFragment {
        val layout = container.inject<FeatureResolver>().createLayout(info) as GeoMapFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        // Idling runs posted main-thread work, so the binding, pins and sheet state are settled
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return layout
    }

    @Test
    fun theMapScreenShowsItsButtonsAndTagFiltersWithTheSheetHidden() {
        val layout = show()
        // The expected hash joins the analytics screen name "map" and the title "Map" with a bar.
        assertEquals(RedirectionHash(info.key, "map|Map"), layout.redirectionHash)
        assertTrue(layout.binding.mapview.isShown)
        assertEquals(View.VISIBLE, layout.binding.myLocationButton.visibility)
        assertEquals(View.VISIBLE, layout.binding.searchButton.visibility)
        // One toggle per tag of the pins' locations.
        assertEquals(2, layout.binding.tagFilters.childCount)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, layout.bottomSheetBehavior?.state)
    }

    @Test
    fun aTagToggleNarrowsThePins() = runBlocking {
        val layout = show()
        // Child 1 is the toggle whose click leaves only the food pin.
        layout.binding.tagFilters.getChildAt(1).performClick()
        // first() takes the pins flow's current value after the click.
        assertEquals(listOf("food"), layout.viewModel.pins.first().map { it.properties.id })
    }

    @Test
    fun tappingAPinOpensTheLocationDetailInTheBottomSheet() {
        val layout = show()
        val stage = layout.data.mapData.features.first()
        // onPinTap suspends, hence runBlocking; idling afterwards lets the child fragment
        // transaction run.
        runBlocking { layout.onPinTap(stage) }
        shadowOf(Looper.getMainLooper()).idle()
        // The detail is a child fragment of the map, placed in the bottom sheet holder, and
        // carries the map's feature key as its parent.
        val detail = layout.childFragmentManager.findFragmentById(R.id.bottom_sheet_fragment_holder) as LocationDetailFragment
        assertEquals("stage", detail.layoutData.locationId)
        assertEquals(info.key, detail.parentFeatureInfo?.key)
        assertEquals("stage", layout.viewModel.selectedPin.value?.properties?.id)
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, layout.bottomSheetBehavior?.state)
    }

    @Test
    fun paramsWithoutCameraAreRefused() {
        // substringBefore cuts from the comma before "camera" to the end, and the added brace
        // closes the outer object again. If that delimiter's indentation ever changed, the whole
        // string plus a brace would fail to parse outside runCatching.
        val broken = info.copy(params = container.inject<Json>().parseToJsonElement(params.substringBefore(",\n      \"camera\"") + "}"))
        // runCatching catches whatever createLayout throws; only failure is checked, not the
        // exception type.
        assertTrue(runCatching { container.inject<FeatureResolver>().createLayout(broken) }.isFailure)
    }
}
