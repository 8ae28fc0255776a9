/*
 * Runs the performers features against the started app's container under Robolectric. Before each
 * test, the content colours are loaded and two performers are seeded. Each test then resolves a
 * feature initializer or view model by key and checks what it parses, reads or shows. The
 * container and its "MyPerformers" favourites filter are shared state. Tests that change that
 * filter first remove the item they will add, so their assertions start from a known membership.
 */
package com.allevan.event.performers

import com.allevan.pax.R
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchFragment
import com.allevan.lorroren.widgets.WidgetCollectionRecipe
import config.ConfigRecipeSource
import androidx.lifecycle.ViewModel
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.feature.FeatureInitializer
import app.feature.FeatureInitializerException
import app.performers.PerformerEntity
import app.performers.viewmodel.PerformerDetailViewModel
import app.performers.viewmodel.PerformersListViewModel
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parameters.ArgsHolder
import resolution.Resolution
import testcontent.applyPerformersContent
import testcontent.loadContentColors
import testcontent.loadRecipe
import testcontent.showWidgetCollection
import testcontent.show
import testcontent.waitFor

/**
 * Content whose event database has performers: the performers list and detail features resolve by their keys
 * through the app's container, and their view models read the performers (the list with the MyPerformers source
 * only the favourites).
 */
@RunWith(RobolectricTestRunner::class)
class PerformersFeatureTest {

    /**
     * Robolectric's application, which the content seeding needs to reach the event database.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks AppDependencies for the current instance instead of holding one
     * from construction.
     */
    private val container get() = AppDependencies.instance()

    /**
     * Runs before every test: colours first, then `also` seeds the performers, and the
     * expression's value is the colour loader's result.
     */
    @Before
    fun applyContent() = loadContentColors().also { performers() }

    /**
     * Bo is seeded before Ana, so the expected "Ana", "Bo" order in the list and search tests
     * cannot come from insertion order alone. Ana carries the role "DJ", the description "Plays
     * late" and an image, which the detail tests check.
     */
    private fun performers() = applyPerformersContent(context, listOf(
        PerformerEntity("p2", "Bo", null, null, 2, emptyList(), listOf("rock")),
        PerformerEntity("p1", "Ana", "DJ", "Plays late", 1, listOf("ana.jpg"), listOf("electro")),
    ))

    /**
     * Resolves version 1 of the named feature with empty arguments; unwrap and the cast throw if
     * nothing or something else is bound.
     */
    private fun feature(name: String): FeatureInitializer =
        Resolution.unwrap(container.resolve(FeatureInitializer::class, FeatureKey(name, 1), ArgsHolder())) as FeatureInitializer

    /**
     * Throws from the kotlinx parser if the string is not valid JSON.
     */
    private fun params(json: String): JsonElement = Json.parseToJsonElement(json)

    /**
     * A null source asks for every performer; "MyPerformers" limits the list to the favourites
     * filter of that name, which the test edits.
     */
    private fun listViewModel(source: String?): PerformersListViewModel {
        val data = PerformersListLayoutData(PerformersListData.ScreenInfo("performers"), PerformersListData.Header(), "performer", source, null, null)
        return Resolution.unwrap(container.resolve(ViewModel::class, PerformersListViewModel::class.java, ArgsHolder(data))) as PerformersListViewModel
    }

    @Test
    fun performersListResolvesByKeyAndListsThePerformersOrMyPerformers() = runBlocking(Dispatchers.IO) {
        val list = feature("Event.PerformersList")
        val json = """{"screenInfo":{"name":"performers"},"detailRoute":"performer","performersSource":"MyPerformers"}"""
        // The hash pairs the key with screenInfo.name ("performers"); performersSource does not
        // enter it.
        assertEquals(RedirectionHash(FeatureKey("Event.PerformersList", 1), "performers"), list.parseRedirection(params(json)))

        val all = listViewModel(null)
        // Waits up to ten seconds for the first non-empty emission, because an empty list can come
        // before the database read.
        assertEquals(listOf("Ana", "Bo"), withTimeout(10_000) { all.performers.first { it.isNotEmpty() } }.map { it.name })

        val mine = listViewModel("MyPerformers")
        // The same named filter the "MyPerformers" source reads, cast unchecked to String ids.
        val favourites = container.inject<FavoritesFilter<*>>("MyPerformers") as FavoritesFilter<String>
        // Clears p1 so that p2 is the only favourite, whatever membership the filter held before.
        favourites.removeItem(item("p1"))
        favourites.addItem(item("p2"))
        assertEquals(listOf("p2"), withTimeout(10_000) { mine.performers.first() }.map { it.itemId })
        favourites.removeItem(item("p2"))
        // Once p2 is removed the source holds no favourites, so the list empties.
        assertEquals(emptyList<Performer>(), mine.performers.first())
    }

    @Test
    fun performerDetailResolvesByPerformerId() = runBlocking(Dispatchers.IO) {
        val detail = feature("Event.PerformerDetail")
        // For the detail feature, the performerId alone becomes the hash's second part.
        assertEquals(RedirectionHash(FeatureKey("Event.PerformerDetail", 1), "p1"), detail.parseRedirection(params("""{"performerId":"p1"}""")))

        // Only the id and the redirection are given, so the name and description checked below can
        // come only from the database.
        val data = PerformerDetailLayoutData("p1", null, null, null, null, null, false, null, RedirectionHash(FeatureKey("Event.PerformerDetail", 1), "p1"))
        val viewModel = Resolution.unwrap(container.resolve(ViewModel::class, PerformerDetailViewModel::class.java, ArgsHolder(data))) as PerformerDetailViewModel
        val performer = withTimeout(10_000) { viewModel.performer.first { it != null } }!!
        assertEquals("Ana" to "Plays late", performer.name to performer.description)
    }

    @Test
    fun performerDetailIsShownWithTheDatabasesPerformerAndTogglesMyPerformers() {
        // The params name "A", yet the test expects "Ana" on screen: the fragment shows the
        // database's name.
        val layout = feature("Event.PerformerDetail").createLayout(params("""{"performerId":"p1","name":"A"}""")) as PerformerDetailFragment
        val root = show(layout) as ViewGroup
        // Re-reads every child on each call, treating each one as a TextView; any other child type
        // would throw.
        val texts = { (0 until root.childCount).map { (root.getChildAt(it) as TextView).text.toString() } }
        // The third text becoming the description marks that the database row has been bound.
        waitFor { texts()[2] == "Plays late" }
        assertEquals(listOf("Ana", "DJ", "Plays late"), texts().take(3))

        val favourites = container.inject<FavoritesFilter<*>>("MyPerformers") as FavoritesFilter<String>
        // Ensures p1 is out of the filter, so the click below must add it.
        favourites.removeItem(item("p1"))
        root.findViewWithTag<Button>("performer_p1_favorite").performClick()
        waitFor { root.findViewWithTag<Button>("performer_p1_favorite").isSelected }
        assertEquals(true, favourites.contains("p1"))
    }

    @Test
    fun detailWithoutPerformerIdIsADecodeFailure() {
        val detail = feature("Event.PerformerDetail")
        // Without performerId the redirection still parses, with a null hash part, but
        // createLayout rejects the same params.
        assertEquals(RedirectionHash(FeatureKey("Event.PerformerDetail", 1), null), detail.parseRedirection(params("""{"name":"Ana"}""")))
        assertThrows(FeatureInitializerException.DecodeException::class.java) { detail.createLayout(params("""{"name":"Ana"}""")) }
    }

    /**
     * An anonymous item holding only its id, which is all that add and remove take here.
     */
    private fun item(id: String) = object : ItemIdentifiable<String> { override val itemId = id }

    @Test
    fun performersWidgetListsItsPerformersAndATapOpensThePerformer() {
        // The "performer" route pushes the detail feature and fills performerId from the
        // "{performerId}" placeholder.
        loadRecipe(container.inject<ConfigRecipeSource>("recipe"), """{"routeLinks":{"performer":{"mode":"push",
            "feature":{"key":{"name":"Event.PerformerDetail","version":1},"params":{"performerId":"{performerId}"}}}},"featureLinks":{}}""")
        // The widget lists p2, p1 and "none", an id with no performer behind it.
        loadRecipe(container.inject<WidgetCollectionRecipe>("recipe"), """{"instances":{"home":{"widgets":[{"key":"Event.Widget.Performers",
            "params":{"title":"Tonight","performers":["p2","p1","none"],"onPerformerTap":"performer"}}]}}}""")
        val collection = showWidgetCollection("""{"name":"home","analytics":{"screenName":"home"}}""")
        val widget = collection.binding.widgetCollectionRecyclerView.getChildAt(0) as com.allevan.event.performers.widgets.PerformerCollectionWidget
        val names = { (0 until widget.rows.childCount).map { (widget.rows.getChildAt(it) as TextView).text.toString() } }
        // The widget keeps the ids' given order (Bo before Ana) and shows no row for the unknown
        // id.
        waitFor("the widget's performers") { names() == listOf("Bo", "Ana") }
        assertEquals("Tonight", widget.title.text.toString())

        // Row 1 is Ana; the tap follows the "performer" route to her detail fragment.
        widget.rows.getChildAt(1).performClick()
        waitFor("Ana's page") { collection.parentFragmentManager.fragments.any { it is PerformerDetailFragment } }
    }

    @Test
    fun searchListsThePerformers() {
        val search = Resolution.unwrap(container.resolve(FeatureInitializer::class, FeatureKey("LorroRen.Search", 1), ArgsHolder())) as FeatureInitializer
        val screen = search.createLayout(params("""{"providers":[{"key":{"name":"Event.Performers","version":1},
            "params":{"detailRoute":"performer/{performerId}"}}],"displayImages":false,"analytics":{"screenName":"search"},"emptySearchImage":"none"}""")) as SearchFragment
        show(screen)
        // The single RecyclerView among the root's direct children; `single` throws if there are
        // none or several.
        val results = (screen.requireView() as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }
            .filterIsInstance<RecyclerView>().single()
        val titles = { (0 until results.childCount).map { results.getChildAt(it).findViewById<TextView>(R.id.search_item_title)!!.text.toString() } }
        // The performers provider yields both names, with Ana first.
        waitFor("both performers") { titles() == listOf("Ana", "Bo") }
    }
}
