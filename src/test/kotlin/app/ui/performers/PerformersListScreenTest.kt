package app.ui.performers

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.feature.FeatureInitializer
import app.performers.PerformerEntity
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
import testcontent.applyPerformersContent
import testcontent.loadContentColors

/**
 * Event.PerformersList v1: the feature resolved by its key builds the performers list screen from the content's
 * parameters; it lists the event database's performers, the heart switches My Performers, and with the
 * MyPerformers source only the favourites are listed.
 */
@RunWith(RobolectricTestRunner::class)
class PerformersListScreenTest {

    private val container get() = AppDependencies.instance()
    private val favourites get() = container.inject<FavoritesFilter<*>>("MyPerformers") as FavoritesFilter<String>

    @Before
    fun content() {
        loadContentColors()
        applyPerformersContent(
            RuntimeEnvironment.getApplication(),
            listOf(
                PerformerEntity("p2", "Bo", null, null, 2, emptyList(), listOf("rock")),
                PerformerEntity("p1", "Ana", "DJ", null, 1, emptyList(), listOf("electro")),
            ),
        )
        favourites.favorites.forEach { id -> favourites.removeItem(object : ItemIdentifiable<String> { override val itemId = id }) }
    }

    private fun params(source: String?) = """{"screenInfo":{"name":"artists"},"header":{"text":"Artists"},"detailRoute":"performer",
        ${source?.let { "\"performersSource\":\"$it\"," } ?: ""}
        "favoritesEditing":{"add":{"icon":"heart","accessibilityLabel":"Add"},"remove":{"icon":"heart_filled","accessibilityLabel":"Remove"}}}"""

    private fun show(source: String?): Pair<PerformersListScreen, RecyclerView> {
        val feature = container.inject<FeatureInitializer>(FeatureKey("Event.PerformersList", 1))
        val screen = feature.createLayout(container.inject<Json>().parseToJsonElement(params(source))) as PerformersListScreen
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen to screen.requireView().findViewById<RecyclerView>(R.id.base_list_recycler_view)!!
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

    private fun RecyclerView.names(): List<String> = (0 until childCount).map {
        (((getChildAt(it) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as TextView).text.toString()
    }

    private fun RecyclerView.heart(row: Int): Button = ((getChildAt(row) as ViewGroup).getChildAt(2) as Button)

    @Test
    fun performersAreListedAndTheHeartSwitchesMyPerformers() {
        val (_, list) = show(null)
        waitFor("the performers") { list.names() == listOf("Ana", "Bo") }
        assertEquals("Add", list.heart(1).text)

        list.heart(1).performClick()
        waitFor("Bo in My Performers") { favourites.favorites == setOf("p2") && list.heart(1).text == "Remove" }
    }

    @Test
    fun theMyPerformersSourceListsOnlyTheFavourites() {
        favourites.addItem(object : ItemIdentifiable<String> { override val itemId = "p2" })
        val (screen, list) = show("MyPerformers")
        waitFor("only Bo") { list.names() == listOf("Bo") }
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.base_list_filtering_bar)!!.visibility)

        list.heart(0).performClick()
        waitFor("no favourite left") { favourites.favorites.isEmpty() && list.childCount == 0 }
    }
}
