package com.allevan.maps.locationlist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.favorites.ObjectItemId
import app.feature.FeatureInitializer
import app.feature.FeatureInitializerException
import app.filter.FilterSelectorData.FilterSelectorItem
import app.maps2.MapsRecipe
import app.widget.diff.LocationListLayout
import com.allevan.lorroren.filtering.FilteringHandlerImpl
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
import testcontent.loadContentColors

/**
 * Maps.LocationsList version 1: the feature resolved by its key builds the location list screen, which lists the
 * maps content's locations by order, narrows them by a tag filter and, with "Mine", to the MyLocations favourites.
 */
@RunWith(RobolectricTestRunner::class)
class LocationListFeatureTest {

    private val container get() = AppDependencies.instance()

    @Suppress("UNCHECKED_CAST")
    private val favourites get() = container.inject<FavoritesFilter<*>>("MyLocations") as FavoritesFilter<String>

    private val feature get() = container.inject<FeatureInitializer>(FeatureKey("Maps.LocationsList", 1))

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
        favourites.favorites.forEach { favourites.removeItem(ObjectItemId(it) as ItemIdentifiable<String>) }
    }

    private val params = """{
        "screenName": {"id": "places"},
        "title": "Places",
        "filteringInfo": {"predicate": "FILTER kind", "filters": {"kind": {"type": "checkbox", "label": "Kind", "operator": "OR", "index": 0,
            "options": [{"label": "Food", "predicate": "TAG food"}, {"label": "Music", "predicate": "TAG music"}]}}},
        "favoritesEditing": {"add": {"icon": "heart", "accessibilityLabel": "Add"}, "remove": {"icon": "heart_filled", "accessibilityLabel": "Remove"}},
        "config": {"filteringButton": {"defaultButton": {"id": "all", "label": "All"}, "favoritesButton": {"id": "mine", "label": "Mine"}}}
    }"""

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun RecyclerView.names(): List<String> = (0 until childCount).map {
        (((getChildAt(it) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString()
    }

    private fun RecyclerView.favourite(row: Int): Button = (getChildAt(row) as ViewGroup).getChildAt(1) as Button

    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    private fun show(params: String): Pair<LocationListLayout, RecyclerView> {
        val screen = feature.createLayout(container.inject<Json>().parseToJsonElement(params)) as LocationListLayout
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen to screen.requireView().findViewById<RecyclerView>(R.id.base_list_recycler_view)!!
    }

    @Test
    fun locationsAreListedFilteredByTagAndNarrowedToMyLocations() {
        val (screen, list) = show(params)
        waitFor("the locations by order") { list.names() == listOf("Main stage", "Food court", "Bar") }

        // The Food option narrows the rows to the locations tagged food.
        val handler = screen.viewModel.filteringHandler as FilteringHandlerImpl
        handler.filterModel.value.filters.values.flatten().filterIsInstance<FilterSelectorItem.Option>().single { it.label == "Food" }.onTap.invoke()
        waitFor("the food locations") { list.names() == listOf("Food court", "Bar") }

        // The Bar's button saves it to MyLocations; "Mine" lists only the saved places.
        list.favourite(1).performClick()
        waitFor("the saved place") { favourites.favorites == setOf("bar") }
        screen.requireView().buttons().single { it.text == "Mine" }.performClick()
        waitFor("only MyLocations") { list.names() == listOf("Bar") && list.favourite(0).text == "Remove" }
    }

    @Test
    fun anOnlyFavouritesListStartsWithMyLocations() {
        favourites.addItem(ObjectItemId("food") as ItemIdentifiable<String>)
        val (_, list) = show("""{"screenName": {"id": "mine"}, "config": {"onlyFavorites": true}}""")
        waitFor("only the saved place") { list.names() == listOf("Food court") }
    }

    @Test(expected = FeatureInitializerException.DecodeException::class)
    fun paramsWithoutAScreenNameAreRefused() {
        feature.createLayout(Json.parseToJsonElement("""{"title": "Places"}"""))
    }
}
