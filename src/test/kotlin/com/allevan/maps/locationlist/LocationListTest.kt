package com.allevan.maps.locationlist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesFilter
import app.favorites.ObjectItemId
import app.feature.FeatureResolver
import app.filter.FilterSelectorData.FilterSelectorItem
import app.list.TappedListItem
import app.maps2.MapsRecipe
import com.allevan.lorroren.filtering.FilteringHandlerImpl
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import screens.ListLayout
import testcontent.loadContentColors

/**
 * Maps.LocationsList version 2: the generic list screen over the maps content's locations, narrowed by a tag
 * filter and, with the favourites button, to the MyLocations favourites.
 */
@RunWith(RobolectricTestRunner::class)
class LocationListTest {

    private val container get() = AppDependencies.instance()

    @Suppress("UNCHECKED_CAST")
    private val favourites get() = container.inject<FavoritesFilter<*>>("MyLocations") as FavoritesFilter<String>

    @Before
    fun content() {
        loadContentColors()
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-maps").apply { mkdirs() }
        File(folder, "maps.json").writeText(
            """{"locations":{
              "food":{"name":"Food court","subtitle":"Burgers","tags":["food"],"order":2},
              "stage":{"name":"Main stage","tags":["music"],"order":1},
              "bar":{"name":"Bar","tags":["food","music"],"order":3}}}"""
        )
        runBlocking { container.inject<MapsRecipe>("recipe").loadFromFile(folder) }
        favourites.favorites.forEach { favourites.removeItem(ObjectItemId(it) as app.favorites.ItemIdentifiable<String>) }
    }

    private fun params(favoriteConfig: String) = Json.parseToJsonElement("""{
        "mode": {"type": "table", "displayImages": false},
        "identifier": "location",
        "analytics": {"screenName": "locations"},
        "filteringInfo": {"predicate": "FILTER kind", "filters": {"kind": {"type": "checkbox", "label": "Kind", "operator": "OR", "index": 0,
            "options": [{"label": "Food", "predicate": "TAG food"}, {"label": "Music", "predicate": "TAG music"}]}}},
        "favoritesEditing": {"add": {"icon": "heart", "accessibilityLabel": "Add"}, "remove": {"icon": "heart_filled", "accessibilityLabel": "Remove"}},
        "favoriteConfig": $favoriteConfig
    }""")

    private val toggle = """{"filteringButton": {"defaultButton": {"id": "all", "label": "All"}, "favoritesButton": {"id": "mine", "label": "Mine"}},
        "emptyPage": {"title": "No saved places"}"""

    private fun show(favoriteConfig: String): Pair<ListLayout, RecyclerView> {
        val screen = container.inject<FeatureResolver>()
            .createLayout(FeatureInfo(FeatureKey("Maps.LocationsList", 2), params(favoriteConfig))) as ListLayout
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val root = screen.requireView() as ViewGroup
        return screen to (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun RecyclerView.titles(): List<String> = (0 until childCount).map {
        (((getChildAt(it) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString()
    }

    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    @Test
    fun locationsAreListedFilteredAndNarrowedToMyLocations() {
        val (screen, list) = show("$toggle}")
        waitFor("the locations") { list.titles() == listOf("Main stage", "Food court", "Bar") }
        // A tap opens the content's route with the location's id.
        assertEquals("location" to mapOf("locationId" to "bar"), screen.viewModel.routeFor(TappedListItem("bar")))

        // The Food option narrows the rows to the locations tagged food.
        val handler = screen.viewModel.filteringHandler as FilteringHandlerImpl
        handler.filterModel.value.filters.values.flatten().filterIsInstance<FilterSelectorItem.Option>().single { it.label == "Food" }.onTap.invoke()
        waitFor("the food locations") { list.titles() == listOf("Food court", "Bar") }

        // The Bar's favourite button saves it to MyLocations; "Mine" lists only the saved places.
        (list.getChildAt(1) as ViewGroup).buttons().single().performClick()
        waitFor("the saved place") { favourites.favorites == setOf("bar") }
        screen.requireView().buttons().single { it.text == "Mine" }.performClick()
        waitFor("only MyLocations") { list.titles() == listOf("Bar") }
        assertEquals("Remove", (list.getChildAt(0) as ViewGroup).buttons().single().text)
    }

    @Test
    fun onlyFavoritesListStartsWithMyLocationsAndItsEmptyPage() {
        val (screen, list) = show("""{"onlyFavorites": true, "emptyPage": {"title": "No saved places"}}""")
        val empty = (screen.requireView() as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }
            .filterIsInstance<TextView>().first { it !is Button }
        waitFor("the empty page") { empty.visibility == View.VISIBLE && empty.text == "No saved places" }

        favourites.addItem(ObjectItemId("stage") as app.favorites.ItemIdentifiable<String>)
        waitFor("the saved stage") { list.visibility == View.VISIBLE && list.titles() == listOf("Main stage") }
    }
}
