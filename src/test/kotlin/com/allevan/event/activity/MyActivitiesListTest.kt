package com.allevan.event.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.content.db.ContentActivityEntity
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.feature.FeatureInitializer
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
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
import testcontent.applyPerformersContent
import testcontent.loadContentColors

/**
 * Event.ActivitiesList v2 (My Activities): the generic list screen over the event database's activities, from
 * the feature resolved by its key with the content's parameters; "Mine" narrows it to the MyActivities favourites.
 */
@RunWith(RobolectricTestRunner::class)
class MyActivitiesListTest {

    private val container get() = AppDependencies.instance()

    @Before
    fun content() {
        loadContentColors()
        applyPerformersContent(
            RuntimeEnvironment.getApplication(), emptyList(),
            listOf(
                ContentActivityEntity(2, 2, "Yoga", null, null, emptyList(), listOf("sport")),
                ContentActivityEntity(1, 1, "Climbing", "Wall B", null, emptyList(), listOf("sport")),
                ContentActivityEntity(3, 3, "Workshop", null, null, emptyList(), listOf("craft")),
            ),
        )
    }

    private val params = """{
        "mode": {"type": "table", "displayImages": false},
        "identifier": "activity",
        "analytics": {"screenName": "activities"},
        "favoritesEditing": {"add": {"icon": "heart", "accessibilityLabel": "Add"}, "remove": {"icon": "heart_filled", "accessibilityLabel": "Remove"}},
        "favoriteConfig": {"filteringButton": {"defaultButton": {"id": "all", "label": "All"}, "favoritesButton": {"id": "mine", "label": "Mine"}}}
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

    private fun RecyclerView.titles(): List<String> = (0 until childCount).map {
        (((getChildAt(it) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString()
    }

    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    @Test
    fun myActivitiesListsTheActivitiesAndNarrowsToTheFavourites() {
        val favourites = container.inject<FavoritesFilter<*>>("MyActivities") as FavoritesFilter<Long>
        favourites.favorites.forEach { id -> favourites.removeItem(object : ItemIdentifiable<Long> { override val itemId = id }) }
        favourites.addItem(object : ItemIdentifiable<Long> { override val itemId = 3L })

        val feature = container.inject<FeatureInitializer>(FeatureKey("Event.ActivitiesList", 2))
        val screen = feature.createLayout(container.inject<Json>().parseToJsonElement(params)) as ListLayout
        assertEquals(FeatureKey("Event.ActivitiesList", 2), screen.redirectionHash.featureKey)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = (screen.requireView() as ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        }
        waitFor("the activities") { list.titles() == listOf("Climbing", "Yoga", "Workshop") }

        screen.requireView().buttons().single { it.text == "Mine" }.performClick()
        waitFor("only the favourites") { list.titles() == listOf("Workshop") }
        // A row's favourite button of a listed favourite removes it, which empties My Activities.
        (list.getChildAt(0) as ViewGroup).buttons().single().performClick()
        waitFor("no favourite") { favourites.favorites.isEmpty() && list.childCount == 0 }
    }
}
