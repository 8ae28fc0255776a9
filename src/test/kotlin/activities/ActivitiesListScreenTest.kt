package activities

import activity.repository.ActivityRepository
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
import app.screens.FilterableSource
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testcontent.applyPerformersContent
import testcontent.loadContentColors

/**
 * Event.ActivitiesList v1: the feature resolved by its key builds the activities list screen from the content's
 * parameters; it lists the event database's activities in their order, the heart switches My Activities, "Mine"
 * narrows the list to the favourites.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitiesListScreenTest {

    private val container get() = AppDependencies.instance()
    private val favourites get() = container.inject<FavoritesFilter<*>>("MyActivities") as FavoritesFilter<Long>

    @Before
    fun content() {
        loadContentColors()
        applyPerformersContent(
            RuntimeEnvironment.getApplication(), emptyList(),
            listOf(
                ContentActivityEntity(2, 2, "Yoga", null, null, emptyList(), listOf("sport")),
                ContentActivityEntity(1, 1, "Climbing", "Wall B", null, emptyList(), listOf("sport")),
                ContentActivityEntity(3, null, "Workshop", null, null, emptyList(), listOf("craft")),
            ),
        )
        favourites.favorites.forEach { id -> favourites.removeItem(object : ItemIdentifiable<Long> { override val itemId = id }) }
    }

    private val params = """{
        "title": "Activities", "identifier": "activity", "analytics": {"screenName": "activities"},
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

    private fun RecyclerView.names(): List<String> = (0 until childCount).map {
        (((getChildAt(it) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as TextView).text.toString()
    }

    private fun RecyclerView.heart(row: Int): Button = (getChildAt(row) as ViewGroup).getChildAt(2) as Button

    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    @Test
    fun activitiesAreListedTheHeartSwitchesMyActivitiesAndMineNarrowsToThem() {
        val feature = container.inject<FeatureInitializer>(FeatureKey("Event.ActivitiesList", 1))
        val screen = feature.createLayout(container.inject<Json>().parseToJsonElement(params)) as ActivitiesListScreen
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.base_list_recycler_view)!!

        // By their order; an activity without one comes last.
        waitFor("the activities") { list.names() == listOf("Climbing", "Yoga", "Workshop") }
        assertEquals("Add", list.heart(2).text)
        list.heart(2).performClick()
        waitFor("Workshop in My Activities") { favourites.favorites == setOf(3L) && list.heart(2).text == "Remove" }

        screen.requireView().buttons().single { it.text == "Mine" }.performClick()
        waitFor("only the favourites") { list.names() == listOf("Workshop") }
    }

    @Test
    fun theRepositoryFiltersByTagsAndAMissingIdIsNull() = runBlocking {
        val source = container.inject<FilterableSource<*>>("MyActivities")
        val sport = source.filter(FilteringPredicate.parse("TAG sport")).first().map { it.itemId }
        assertEquals(setOf(1L, 2L), sport.toSet())
        val notSport = source.filter(FilteringPredicate.parse("NOT TAG sport")).first().map { it.itemId }
        assertEquals(listOf(3L), notSport)
        assertNull(container.inject<ActivityRepository>().getActivityById(42).first())
    }
}
