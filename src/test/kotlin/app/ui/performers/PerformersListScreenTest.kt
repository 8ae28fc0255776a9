/*
 * Robolectric tests that resolve the Event.PerformersList feature from the app container, give it
 * JSON parameters and check the RecyclerView it shows. The @Before step loads the colors, installs
 * two performers as test content and empties the MyPerformers favourites, so every test starts
 * with Ana and Bo and no favourites. Each test goes through show, which builds the JSON with
 * params, casts the created layout to PerformersListScreen and attaches it through showList. The
 * assertions poll with waitFor because the rows and the favourites change after the calls that
 * trigger them.
 */
package app.ui.performers

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.favorites.ItemIdentifiable
import app.feature.FeatureInitializer
import app.performers.PerformerEntity
import com.allevan.event.performers.PerformerDetailFragment
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testcontent.applyPerformersContent
import testcontent.loadContentColors
import testcontent.clearedFavorites
import testcontent.favorites
import testcontent.rowTitles
import testcontent.texts
import testcontent.showList
import testcontent.waitFor
import testcontent.loadPerformerLink

/**
 * Event.PerformersList v1: the feature resolved by its key builds the performers list screen from the content's
 * parameters; it lists the event database's performers, the heart switches My Performers, and with the
 * MyPerformers source only the favourites are listed.
 */
@RunWith(RobolectricTestRunner::class)
class PerformersListScreenTest {

    /**
     * A getter rather than a stored value, so AppDependencies.instance() is read again on every
     * access instead of once at construction.
     */
    private val container get() = AppDependencies.instance()
    /**
     * Also a getter: the MyPerformers favourites store is fetched again whenever a test reads or
     * changes it.
     */
    private val favourites get() = favorites<String>("MyPerformers")

    @Before
    fun content() {
        loadContentColors()
        // Bo (p2) comes before Ana (p1) in the input, yet the tests expect Ana then Bo on screen,
        // so the list does not keep input order.
        applyPerformersContent(
            RuntimeEnvironment.getApplication(),
            listOf(
                PerformerEntity("p2", "Bo", null, null, 2, emptyList(), listOf("rock")),
                PerformerEntity("p1", "Ana", "DJ", null, 1, emptyList(), listOf("electro")),
            ),
        )
        // Clearing after the content is applied means no favourite left by an earlier test can
        // filter or mark this test's rows.
        clearedFavorites<String>("MyPerformers")
    }

    /**
     * With a null source the performersSource key is left out entirely; with MyPerformers the text
     * gains "performersSource":"MyPerformers", just before favoritesEditing, whose add and remove
     * labels become the heart button's text checked below.
     */
    private fun params(source: String?) = """{"screenInfo":{"name":"artists"},"header":{"text":"Artists"},"detailRoute":"performer",
        ${source?.let { "\"performersSource\":\"$it\"," } ?: ""}
        "favoritesEditing":{"add":{"icon":"heart","accessibilityLabel":"Add"},"remove":{"icon":"heart_filled","accessibilityLabel":"Remove"}}}"""

    private fun show(source: String?): Pair<PerformersListScreen, RecyclerView> {
        // The feature is looked up by its key and version, Event.PerformersList 1.
        val feature = container.inject<FeatureInitializer>(FeatureKey("Event.PerformersList", 1))
        val screen = feature.createLayout(container.inject<Json>().parseToJsonElement(params(source))) as PerformersListScreen
        return screen to showList(screen)
    }

    /**
     * The heart is the third child of a row's view group; getChildAt counts attached child views,
     * not adapter positions.
     */
    private fun RecyclerView.heart(row: Int): Button = ((getChildAt(row) as ViewGroup).getChildAt(2) as Button)

    @Test
    fun performersAreListedAndTheHeartSwitchesMyPerformers() {
        val (_, list) = show(null)
        // Ana is at row 0 and Bo at row 1, so heart(1) below is Bo's.
        waitFor("the performers") { list.rowTitles(1) == listOf("Ana", "Bo") }
        assertEquals("Add", list.heart(1).text)

        list.heart(1).performClick()
        // Clicking Bo's heart stores his id p2, and the same button's text switches from the add
        // label to the remove label.
        waitFor("Bo in My Performers") { favourites.favorites == setOf("p2") && list.heart(1).text == "Remove" }
    }

    @Test
    fun theMyPerformersSourceListsOnlyTheFavourites() {
        // Seeding p2 before show makes Bo the only favourite, so the MyPerformers source should
        // list him alone.
        favourites.addItem(object : ItemIdentifiable<String> { override val itemId = "p2" })
        val (screen, list) = show("MyPerformers")
        waitFor("only Bo") { list.rowTitles(1) == listOf("Bo") }
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.base_list_filtering_bar)!!.visibility)

        // Bo is now row 0; removing him empties the favourites and, with the MyPerformers source,
        // the list itself.
        list.heart(0).performClick()
        waitFor("no favourite left") { favourites.favorites.isEmpty() && list.childCount == 0 }
    }

    @Test
    fun aRowTapOpensThePerformersDetailRoute() {
        // The content's route link fills its quoted "{performerId}" with the row's performer id.
        loadPerformerLink()
        val (screen, list) = show(null)
        waitFor("the performers") { list.rowTitles(1) == listOf("Ana", "Bo") }

        // Row 0 is Ana, the only performer with the DJ text, so finding DJ in the detail view
        // shows that her detail opened.
        list.getChildAt(0).performClick()
        waitFor("Ana's detail") {
            // singleOrNull gives null while no detail fragment, or more than one, is present,
            // which keeps the wait going.
            val detail = screen.parentFragmentManager.fragments.filterIsInstance<PerformerDetailFragment>().singleOrNull()
            detail?.view?.let { "DJ" in texts(it) } == true
        }
    }
}
