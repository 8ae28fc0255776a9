/*
 * Robolectric tests for version 2 of Maps.LocationsList, which is resolved through FeatureResolver
 * into the generic ListLayout and rendered in a ComposeView. Each test loads colors and maps
 * locations and clears MyLocations first. params builds the feature JSON with a caller-supplied
 * favoriteConfig spliced in as raw text, and show resolves and attaches the screen. The tests
 * cover where a widget collection appears among the rows, tag filtering, saving with the favourite
 * icon followed by the Mine toggle, and an onlyFavorites list that moves from its empty page to
 * the saved row.
 */
package com.allevan.maps.locationlist

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import testcontent.composeNodes
import testcontent.favoriteIcons
import testcontent.tap
import testcontent.text
import app.favorites.ObjectItemId
import app.feature.FeatureResolver
import app.filter.FilterSelectorData.FilterSelectorItem
import app.list.TappedListItem
import com.allevan.lorroren.filtering.FilteringHandlerImpl
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screens.ListLayout
import testcontent.loadContentColors
import testcontent.buttons
import testcontent.clearedFavorites
import testcontent.favorites
import testcontent.loadMapsLocations
import testcontent.rowTitles
import testcontent.showComposeList
import testcontent.texts
import testcontent.waitFor

/**
 * Maps.LocationsList version 2: the generic list screen over the maps content's locations, narrowed by a tag
 * filter and, with the favourites button, to the MyLocations favourites.
 */
@RunWith(RobolectricTestRunner::class)
class LocationListTest {

    /**
     * Getters, so the container and favourites are looked up on each use.
     */
    private val container get() = AppDependencies.instance()

    private val favourites get() = favorites<String>("MyLocations")

    @Before
    fun content() {
        loadContentColors()
        loadMapsLocations()
        clearedFavorites<String>("MyLocations")
    }

    /**
     * favoriteConfig is inserted as raw JSON text, so a caller can pass "null", a full object, or
     * a fragment that it closes itself.
     */
    private fun params(favoriteConfig: String) = Json.parseToJsonElement("""{
        "mode": {"type": "table", "displayImages": false},
        "identifier": "location",
        "analytics": {"screenName": "locations"},
        "filteringInfo": {"predicate": "FILTER kind", "filters": {"kind": {"type": "checkbox", "label": "Kind", "operator": "OR", "index": 0,
            "options": [{"label": "Food", "predicate": "TAG food"}, {"label": "Music", "predicate": "TAG music"}]}}},
        "favoritesEditing": {"add": {"icon": "heart", "accessibilityLabel": "Add"}, "remove": {"icon": "heart_filled", "accessibilityLabel": "Remove"}},
        "favoriteConfig": $favoriteConfig
    }""")

    /**
     * The string leaves out its closing brace, which lets a caller append more fields before
     * closing it.
     */
    private val toggle = """{"filteringButton": {"defaultButton": {"id": "all", "label": "All"}, "favoritesButton": {"id": "mine", "label": "Mine"}},
        "emptyPage": {"title": "No saved places"}"""

    private fun show(favoriteConfig: String): Pair<ListLayout, ComposeView> {
        val screen = container.inject<FeatureResolver>()
            .createLayout(FeatureInfo(FeatureKey("Maps.LocationsList", 2), params(favoriteConfig))) as ListLayout
        return screen to showComposeList(screen)
    }

    @Test
    fun aWidgetCollectionIsShownAmongTheRowsAtItsIndex() {
        // Drops the final brace of the serialized params, appends a widgetCollections array, and
        // closes the object again. Index 1 asks for the widget to sit between the first and second
        // rows.
        val params = params("null").toString().removeSuffix("}") + ""","widgetCollections": [{"index": 1, "collection": {"widgets": [
            {"key": "LorroRen.Widget.Text", "params": {"text": "Gates open at noon"}}]}}]}"""
        val screen = container.inject<FeatureResolver>()
            .createLayout(FeatureInfo(FeatureKey("Maps.LocationsList", 2), Json.parseToJsonElement(params))) as ListLayout
        val list = showComposeList(screen)

        // texts(list) gives only the widget's text while rowTitles still lists all three
        // locations, so the widget is added to the rows rather than replacing one.
        waitFor("the widget among the rows") { texts(list) == listOf("Gates open at noon") && list.rowTitles() == listOf("Main stage", "Food court", "Bar") }
        // Finds the one view showing the widget text and takes element 1 of its window location,
        // which is the y coordinate of its top.
        val widgetTop = ArrayList<View>().also { list.findViewsWithText(it, "Gates open at noon", View.FIND_VIEWS_WITH_TEXT) }.single()
            .let { view -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        // Row tops come from the Compose semantics nodes in window coordinates, so they compare
        // directly with widgetTop.
        val (stage, food) = listOf("Main stage", "Food court").map { title -> composeNodes(list).single { it.text == title }.boundsInWindow.top }
        assertTrue("the widget between the first and second rows", widgetTop > stage && widgetTop < food)
    }

    @Test
    fun locationsAreListedFilteredAndNarrowedToMyLocations() {
        // The added brace closes the toggle object into a complete favoriteConfig.
        val (screen, list) = show("$toggle}")
        // A tapped id maps to the route name "location" with a locationId argument.
        waitFor("the locations") { list.rowTitles() == listOf("Main stage", "Food court", "Bar") }
        // A tap opens the content's route with the location's id.
        assertEquals("location" to mapOf("locationId" to "bar"), screen.viewModel.routeFor(TappedListItem("bar")))

        // The Food option narrows the rows to the locations tagged food.
        val handler = screen.viewModel.filteringHandler as FilteringHandlerImpl
        // Invokes the Food option's onTap found by its label, just as the version 1 test does.
        handler.filterModel.value.filters.values.flatten().filterIsInstance<FilterSelectorItem.Option>().single { it.label == "Food" }.onTap.invoke()
        waitFor("the food locations") { list.rowTitles() == listOf("Food court", "Bar") }

        // The Bar's favourite button saves it to MyLocations; "Mine" lists only the saved places.
        list.favoriteIcons()[1].tap()
        waitFor("the saved place") { favourites.favorites == setOf("bar") }
        screen.requireView().buttons().single { it.text == "Mine" }.performClick()
        waitFor("only MyLocations") { list.rowTitles() == listOf("Bar") }
        // The one remaining icon's content description is the remove accessibility label, which
        // marks Bar as saved.
        assertEquals(listOf("Remove"), list.favoriteIcons().single().config[SemanticsProperties.ContentDescription])
    }

    @Test
    fun onlyFavoritesListStartsWithMyLocationsAndItsEmptyPage() {
        val (screen, list) = show("""{"onlyFavorites": true, "emptyPage": {"title": "No saved places"}}""")
        // The empty page is taken as the first TextView child of the root that is not a Button.
        val empty = (screen.requireView() as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }
            .filterIsInstance<TextView>().first { it !is Button }
        // With nothing saved, the onlyFavorites screen must show the empty page with the
        // configured title.
        waitFor("the empty page") { empty.visibility == View.VISIBLE && empty.text == "No saved places" }

        // Saving stage after the screen exists must make the list visible, holding only Main
        // stage.
        favourites.addItem(ObjectItemId("stage") as app.favorites.ItemIdentifiable<String>)
        waitFor("the saved stage") { list.visibility == View.VISIBLE && list.rowTitles() == listOf("Main stage") }
    }
}
