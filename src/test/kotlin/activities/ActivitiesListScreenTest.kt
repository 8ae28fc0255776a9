/*
 * Checks the activities list screen under Robolectric from seeded content. Before each test it
 * loads the content colours, seeds three activities and empties the MyActivities favourites, so
 * every test starts from the same rows with no hearts set. Two tests build the screen through the
 * feature registered as Event.ActivitiesList version 1, show it, and read its RecyclerView rows by
 * child position; the third queries the filterable source and the activity repository without any
 * screen.
 */
package activities

import activity.repository.ActivityRepository
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.db.ContentActivityEntity
import app.feature.FeatureInitializer
import app.screens.FilterableSource
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.widgets.kinds.TextWidget
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCell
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testcontent.applyPerformersContent
import testcontent.loadContentColors
import testcontent.buttons
import testcontent.clearedFavorites
import testcontent.favorites
import testcontent.rowTitles
import testcontent.showList
import testcontent.waitFor

/**
 * Event.ActivitiesList v1: the feature resolved by its key builds the activities list screen from the content's
 * parameters; it lists the event database's activities in their order, the heart switches My Activities, "Mine"
 * narrows the list to the favourites.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitiesListScreenTest {

    private val container get() = AppDependencies.instance()
    /**
     * A getter, so each waitFor check reads the MyActivities favourites afresh rather than a copy
     * taken at construction.
     */
    private val favourites get() = favorites<Long>("MyActivities")

    @Before
    fun content() {
        loadContentColors()
        // The first entity argument is the id that favourites and filters report: Workshop is 3,
        // and the two sport-tagged activities are 1 and 2.
        applyPerformersContent(
            RuntimeEnvironment.getApplication(), emptyList(),
            listOf(
                ContentActivityEntity(2, 2, "Yoga", null, null, emptyList(), listOf("sport")),
                ContentActivityEntity(1, 1, "Climbing", "Wall B", null, emptyList(), listOf("sport")),
                ContentActivityEntity(3, null, "Workshop", null, null, emptyList(), listOf("craft")),
            ),
        )
        // Runs after seeding so every test starts with no favourites, which is why the first heart
        // check expects the add label.
        clearedFavorites<Long>("MyActivities")
    }

    /**
     * The heart's text is matched against the add and remove accessibility labels, and the
     * favourites filter button is found by its label Mine.
     */
    private val params = """{
        "title": "Activities", "identifier": "activity", "analytics": {"screenName": "activities"},
        "favoritesEditing": {"add": {"icon": "heart", "accessibilityLabel": "Add"}, "remove": {"icon": "heart_filled", "accessibilityLabel": "Remove"}},
        "favoriteConfig": {"filteringButton": {"defaultButton": {"id": "all", "label": "All"}, "favoritesButton": {"id": "mine", "label": "Mine"}}}
    }"""

    /**
     * The heart is the third child of a row's layout; the row index is a laid-out child position,
     * not an adapter position.
     */
    private fun RecyclerView.heart(row: Int): Button = (getChildAt(row) as ViewGroup).getChildAt(2) as Button

    @Test
    fun activitiesAreListedTheHeartSwitchesMyActivitiesAndMineNarrowsToThem() {
        val feature = container.inject<FeatureInitializer>(FeatureKey("Event.ActivitiesList", 1))
        val screen = feature.createLayout(container.inject<Json>().parseToJsonElement(params)) as ActivitiesListScreen
        val list = showList(screen)

        // By their order; an activity without one comes last.
        waitFor("the activities") { list.rowTitles(1) == listOf("Climbing", "Yoga", "Workshop") }
        assertEquals("Add", list.heart(2).text)
        // Row 2 is Workshop after sorting, so this click should add id 3 and flip the text to
        // Remove.
        list.heart(2).performClick()
        waitFor("Workshop in My Activities") { favourites.favorites == setOf(3L) && list.heart(2).text == "Remove" }

        // single fails the test if the screen holds no button labelled Mine, or more than one.
        screen.requireView().buttons().single { it.text == "Mine" }.performClick()
        waitFor("only the favourites") { list.rowTitles(1) == listOf("Workshop") }
    }

    @Test
    fun aWidgetCollectionIsShownAtItsIndexBetweenTheRows() {
        val feature = container.inject<FeatureInitializer>(FeatureKey("Event.ActivitiesList", 1))
        // trimEnd lets removeSuffix strip the closing brace despite trailing whitespace; the
        // appended collections array then closes the object, putting one text widget at index 1.
        val withWidgets = params.trimEnd().removeSuffix("}") + ""","collections": [{"index": 1, "collection": {"widgets": [
            {"key": "LorroRen.Widget.Text", "params": {"text": "Gates open at noon"}}]}}]}"""
        val list = showList(feature.createLayout(container.inject<Json>().parseToJsonElement(withWidgets)) as ActivitiesListScreen)

        // Four children means three activity rows plus the widget cell; the wait also needs the
        // cell's inner collection to hold its one widget.
        waitFor("the widget row") { list.childCount == 4 && (list.getChildViewHolder(list.getChildAt(1)) as? WidgetCollectionCell)?.binding?.widgetCollection?.childCount == 1 }
        val cell = list.getChildViewHolder(list.getChildAt(1)) as WidgetCollectionCell
        assertEquals("Gates open at noon", (cell.binding.widgetCollection.getChildAt(0) as TextWidget).text.text.toString())
        // Positions 0, 2 and 3 skip the cell, so the activities keep their order around it.
        assertEquals(listOf("Climbing", "Yoga", "Workshop"), listOf(0, 2, 3).map { list.rowTitleOf(it) })
    }

    /**
     * The title is the first TextView inside a row's second child, a different layout path from
     * the heart's.
     */
    private fun RecyclerView.rowTitleOf(row: Int): String =
        (((getChildAt(row) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as TextView).text.toString()

    @Test
    fun theRepositoryFiltersByTagsAndAMissingIdIsNull() = runBlocking {
        // The source is looked up by the favourites list name, without building a screen.
        val source = container.inject<FilterableSource<*>>("MyActivities")
        // first takes the source's first emission; the ids are compared as a set, so their order
        // is not checked.
        val sport = source.filter(FilteringPredicate.parse("TAG sport")).first().map { it.itemId }
        assertEquals(setOf(1L, 2L), sport.toSet())
        val notSport = source.filter(FilteringPredicate.parse("NOT TAG sport")).first().map { it.itemId }
        // Only Workshop, tagged craft, lacks the sport tag.
        assertEquals(listOf(3L), notSport)
        // No seeded activity has id 42, so the repository's first emission is null.
        assertNull(container.inject<ActivityRepository>().getActivityById(42).first())
    }
}
