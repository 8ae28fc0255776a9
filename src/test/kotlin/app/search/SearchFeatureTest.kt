/*
 * Builds the LorroRen.Search feature from the container with one Maps.Locations provider, after
 * three locations are loaded through the maps recipe. It then shows the created fragment in a
 * FragmentActivity. The test reads the row titles of the screen's only RecyclerView and types into
 * its search field. waitFor retries until the shown titles match. A second test checks that params
 * without providers fail to decode.
 */
package app.search

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.feature.FeatureInitializer
import app.feature.FeatureInitializerException
import app.maps2.MapsRecipe
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parameters.ArgsHolder
import resolution.Resolution
import testcontent.loadContentColors
import testcontent.waitFor

/** `LorroRen.Search` from content params over the maps' locations provider: every entry, then the fuzzy matches. */
@RunWith(RobolectricTestRunner::class)
class SearchFeatureTest {

    /**
     * A getter, so every use asks AppDependencies.instance() again instead of keeping a reference.
     */
    private val container get() = AppDependencies.instance()

    @Before
    fun loadContent() {
        loadContentColors()
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-search").apply { mkdirs() }
        File(folder, "maps.json").writeText(
            """{"locations":{
              "stage":{"name":"Main stage","address":"Park 1","tags":["music"],"order":1},
              "food":{"name":"Food court","subtitle":"Burgers","tags":["food"],"order":2},
              "bar":{"name":"Beach bar","tags":["food"],"order":3}}}"""
        )
        // The "recipe" binding of MapsRecipe reads maps.json from this folder; these are the
        // locations the provider in params serves to the search.
        runBlocking { container.inject<MapsRecipe>("recipe").loadFromFile(folder) }
    }

    private val params = Json.parseToJsonElement(
        """{"providers":[{"key":{"name":"Maps.Locations","version":1},"params":{"detailRoute":"location/{locationId}"}}],
            "displayImages":false,"analytics":{"screenName":"search"},"emptySearchImage":"no_results"}"""
    )

    /**
     * container.resolve returns a Resolution, which is unwrapped and cast; each call builds a new
     * initializer.
     */
    private fun feature() = Resolution.unwrap(
        container.resolve(FeatureInitializer::class, FeatureKey("LorroRen.Search", 1), ArgsHolder())
    ) as FeatureInitializer

    /**
     * Reads only the rows currently attached as children; a row without search_item_title makes
     * the !! throw.
     */
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.search_item_title)!!.text.toString() }

    @Test
    fun searchListsEveryEntryThenTheMatchesOfTheQuery() {
        // The redirection pairs the feature key with the analytics screenName from params.
        assertEquals(RedirectionHash(FeatureKey("LorroRen.Search", 1), "search"), feature().parseRedirection(params))
        val screen = feature().createLayout(params) as SearchFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Only direct children of the root view are searched, and single() requires exactly one
        // RecyclerView among them.
        val results = (screen.requireView() as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }
            .filterIsInstance<RecyclerView>().single()

        // A blank query lists every entry by title.
        waitFor("every location") { results.titles() == listOf("Beach bar", "Food court", "Main stage") }
        screen.searchField.setText("burgers")
        // "burgers" appears only in Food court's subtitle "Burgers", so the match comes from the
        // subtitle, not the name.
        waitFor("the burger place") { results.titles() == listOf("Food court") }
    }

    @Test
    fun paramsWithoutProvidersAreADecodeFailure() {
        // The params lack the providers key, so createLayout is expected to throw DecodeException
        // before any screen is built.
        assertThrows(FeatureInitializerException.DecodeException::class.java) {
            feature().createLayout(Json.parseToJsonElement("""{"analytics":{"screenName":"search"},"emptySearchImage":"x"}"""))
        }
    }
}
