/*
 * Robolectric tests for version 1 of the Maps.LocationsList feature, which is resolved from the
 * container by its FeatureKey and shown through the testcontent helpers. Before each test the
 * content colors and maps locations are loaded and the MyLocations favourites are cleared, so
 * every test starts with the three locations and nothing saved. show builds a LocationListLayout
 * from JSON params and attaches it. It returns both the screen and its RecyclerView, so a test can
 * drive the view model's filtering handler and then wait on the rows. Params without a screenName
 * are refused with a decode error.
 */
package com.allevan.maps.locationlist

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.favorites.ItemIdentifiable
import app.favorites.ObjectItemId
import app.feature.FeatureInitializer
import app.feature.FeatureInitializerException
import app.filter.FilterSelectorData.FilterSelectorItem
import app.widget.diff.LocationListLayout
import com.allevan.lorroren.filtering.FilteringHandlerImpl
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testcontent.loadContentColors
import testcontent.buttons
import testcontent.clearedFavorites
import testcontent.favorites
import testcontent.loadMapsLocations
import testcontent.rowTitles
import testcontent.showList
import testcontent.waitFor

/**
 * Maps.LocationsList version 1: the feature resolved by its key builds the location list screen, which lists the
 * maps content's locations by order, narrows them by a tag filter and, with "Mine", to the MyLocations favourites.
 */
@RunWith(RobolectricTestRunner::class)
class LocationListFeatureTest {

    /**
     * Getters, so each access asks AppDependencies for the instance again rather than keeping one
     * from construction.
     */
    private val container get() = AppDependencies.instance()

    private val favourites get() = favorites<String>("MyLocations")

    private val feature get() = container.inject<FeatureInitializer>(FeatureKey("Maps.LocationsList", 1))

    @Before
    fun content() {
        loadContentColors()
        loadMapsLocations()
        clearedFavorites<String>("MyLocations")
    }

    /**
     * The kind filter has two checkbox options combined with OR, each narrowing by a tag
     * predicate. The favoritesButton labelled Mine is the toggle the first test taps, and Remove
     * is the label a saved row's button shows.
     */
    private val params = """{
        "screenName": {"id": "places"},
        "title": "Places",
        "filteringInfo": {"predicate": "FILTER kind", "filters": {"kind": {"type": "checkbox", "label": "Kind", "operator": "OR", "index": 0,
            "options": [{"label": "Food", "predicate": "TAG food"}, {"label": "Music", "predicate": "TAG music"}]}}},
        "favoritesEditing": {"add": {"icon": "heart", "accessibilityLabel": "Add"}, "remove": {"icon": "heart_filled", "accessibilityLabel": "Remove"}},
        "config": {"filteringButton": {"defaultButton": {"id": "all", "label": "All"}, "favoritesButton": {"id": "mine", "label": "Mine"}}}
    }"""

    /**
     * Expects each row to be a ViewGroup whose second child is the favourite button. row indexes
     * the list's current children.
     */
    private fun RecyclerView.favourite(row: Int): Button = (getChildAt(row) as ViewGroup).getChildAt(1) as Button

    private fun show(params: String): Pair<LocationListLayout, RecyclerView> {
        val screen = feature.createLayout(container.inject<Json>().parseToJsonElement(params)) as LocationListLayout
        // showList attaches the screen so the RecyclerView gets rows.
        return screen to showList(screen)
    }

    @Test
    fun locationsAreListedFilteredByTagAndNarrowedToMyLocations() {
        val (screen, list) = show(params)
        // Rows arrive asynchronously, so waitFor polls until the titles appear in the content's
        // order.
        waitFor("the locations by order") { list.rowTitles() == listOf("Main stage", "Food court", "Bar") }

        // The Food option narrows the rows to the locations tagged food.
        val handler = screen.viewModel.filteringHandler as FilteringHandlerImpl
        // Finds the Food option among every filter's items by its label and invokes its onTap
        // directly, in place of a tap on the filter selector.
        handler.filterModel.value.filters.values.flatten().filterIsInstance<FilterSelectorItem.Option>().single { it.label == "Food" }.onTap.invoke()
        waitFor("the food locations") { list.rowTitles() == listOf("Food court", "Bar") }

        // The Bar's button saves it to MyLocations; "Mine" lists only the saved places.
        list.favourite(1).performClick()
        waitFor("the saved place") { favourites.favorites == setOf("bar") }
        screen.requireView().buttons().single { it.text == "Mine" }.performClick()
        // Under Mine the only row is Bar, and its button now shows the remove label.
        waitFor("only MyLocations") { list.rowTitles() == listOf("Bar") && list.favourite(0).text == "Remove" }
    }

    @Test
    fun anOnlyFavouritesListStartsWithMyLocations() {
        // The favourite is saved before the screen exists, so an onlyFavorites list must show it
        // on its first load.
        favourites.addItem(ObjectItemId("food") as ItemIdentifiable<String>)
        val (_, list) = show("""{"screenName": {"id": "mine"}, "config": {"onlyFavorites": true}}""")
        waitFor("only the saved place") { list.rowTitles() == listOf("Food court") }
    }

    @Test(expected = FeatureInitializerException.DecodeException::class)
    fun paramsWithoutAScreenNameAreRefused() {
        // Params with no screenName cannot be decoded, and createLayout throws DecodeException.
        feature.createLayout(Json.parseToJsonElement("""{"title": "Places"}"""))
    }
}
