/*
 * Builds ListLayout screens from list params decoded the way a list provider's initializer would,
 * over three performer rows applied before each test, and drives them through Compose nodes and
 * views. The table test covers ordering, a checkbox genre filter chosen through the filtering
 * handler's model, a favourite tap and the Mine button. The grid test taps a card and waits for
 * the performer detail fragment. The interests test loads an interests recipe and selects
 * interests in the project store, and the last test checks which params ListData refuses to
 * decode.
 */
package screens

import app.filter.FilterSelectorData.FilterSelectorItem
import app.performers.PerformerEntity
import com.allevan.lorroren.filtering.FilteringHandlerImpl
import com.allevan.lorroren.list.initializer.ListData
import com.allevan.lorroren.list.initializer.ListLayoutData
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import android.view.View
import app.content3.UrlParamResolver
import com.allevan.lorroren.interests.interestsStorage
import recipe.InterestsRecipe
import testcontent.loadRecipe
import testcontent.texts
import kotlinx.serialization.SerializationException
import org.junit.Before
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testcontent.applyPerformersContent
import testcontent.loadContentColors
import testcontent.buttons
import testcontent.favoriteIcons
import testcontent.tap
import testcontent.clearedFavorites
import testcontent.rowTitles
import testcontent.showComposeList
import testcontent.waitFor
import testcontent.composeNodes
import androidx.compose.ui.semantics.getOrNull
import com.allevan.event.performers.PerformerDetailFragment
import testcontent.loadPerformerLink

/**
 * The generic list screen of the performers list provider, from list parameters as content gives them: the rows
 * sorted by order, a checkbox filter narrowing them, the favourites toggle and the favourite buttons.
 */
@RunWith(RobolectricTestRunner::class)
class ListLayoutTest {

    private val container get() = AppDependencies.instance()

    /**
     * also() keeps the order: colours are loaded before the performers are applied.
     */
    @Before
    fun content() = loadContentColors().also { performers() }

    /**
     * Inserted as Bo, Ana, Cy with orders 2, 1, 3, so the expected Ana, Bo, Cy differs from
     * insertion order.
     */
    private fun performers() = applyPerformersContent(
        RuntimeEnvironment.getApplication(),
        listOf(
            PerformerEntity("p2", "Bo", null, null, 2, emptyList(), listOf("rock")),
            PerformerEntity("p1", "Ana", "DJ", null, 1, emptyList(), listOf("electro")),
            PerformerEntity("p3", "Cy", null, null, 3, emptyList(), listOf("rock", "jazz")),
        ),
    )

    /**
     * The genre filter ORs its options, so choosing Rock keeps rows tagged rock; favouritesEditing
     * gives the Add and Remove labels read back from the icons.
     */
    private val params = """{
        "mode": {"type": "table", "displayImages": false},
        "identifier": "performer",
        "analytics": {"screenName": "artists"},
        "filteringInfo": {"predicate": "FILTER genre", "filters": {"genre": {"type": "checkbox", "label": "Genre", "operator": "OR", "index": 0,
            "options": [{"label": "Rock", "predicate": "TAG rock"}, {"label": "Jazz", "predicate": "TAG jazz"}]}}},
        "favoritesEditing": {"add": {"icon": "heart", "accessibilityLabel": "Add"}, "remove": {"icon": "heart_filled", "accessibilityLabel": "Remove"}},
        "favoriteConfig": {"filteringButton": {"defaultButton": {"id": "all", "label": "All"}, "favoritesButton": {"id": "mine", "label": "Mine"}},
            "emptyPage": {"title": "No favourites yet"}}
    }"""

    /** The layout a list provider's initializer builds from the content's parameters. */
    private fun layout(params: String = this.params): ListLayoutData {
        // Decoded with the container's Json, the same configuration the app uses.
        val data = container.inject<Json>().decodeFromString(ListData.serializer(), params)
        // Fields ListData lacks get fixed values, among them trackingName MyPerformers, the
        // favourites set the first test clears.
        return ListLayoutData(
            mode = data.mode, collectionName = data.identifier, title = "performerId",
            analytics = ListLayoutData.Analytics(data.screenNameAnalytics.screenName, "performers_list", "my_performers/add", "my_performers/remove"),
            emptyPageData = data.emptyPage, filteringInfo = data.filteringInfo, favoritesEditing = data.favoritesEditing,
            favoriteConfig = data.favoriteConfig, topBarData = data.topBarData, integratedInterests = data.integratedInterests, subtitle = "ListProvider.Performers", trackingName = "MyPerformers",
            redirectionHash = RedirectionHash(FeatureKey("Event.PerformersList", 2), data.screenNameAnalytics.screenName),
        )
    }

    @Test
    fun providerItemsAreListedFilteredAndFavourited() {
        // Starts from an empty MyPerformers set so favourites from other tests don't show up.
        val favourites = clearedFavorites<String>("MyPerformers")
        val screen = ListLayout(layout())
        val list = showComposeList(screen)
        waitFor("the performers") { list.rowTitles() == listOf("Ana", "Bo", "Cy") }

        // A genre chosen in the filter's selector narrows the rows to its tag; the bar shows the choice.
        val handler = screen.viewModel.filteringHandler as FilteringHandlerImpl
        // Invokes the Rock option's tap handler from the filter model directly rather than through
        // the selector UI; single throws if the label is missing or duplicated.
        handler.filterModel.value.filters.values.flatten().filterIsInstance<FilterSelectorItem.Option>().single { it.label == "Rock" }.onTap.invoke()
        // Bo and Cy carry rock; Ana has only electro.
        waitFor("the rock performers") { list.rowTitles() == listOf("Bo", "Cy") }
        waitFor("the filter bar") { screen.requireView().buttons().any { it.text == "Rock" && it.isSelected } }

        // A row's favourite button adds it; "Mine" lists only the favourites.
        waitFor("Cy's add button") { list.favoriteIcons().size == 2 }
        // With two rows shown, index 1 is the second row, Cy, whose id is p3.
        list.favoriteIcons()[1].tap()
        waitFor("the favourite") { favourites.favorites == setOf("p3") }
        screen.requireView().buttons().single { it.text == "Mine" }.performClick()
        waitFor("only the favourites") { list.rowTitles() == listOf("Cy") }
        // Once favourited, the icon's content description becomes the remove label.
        assertEquals(listOf("Remove"), list.favoriteIcons().single().config[SemanticsProperties.ContentDescription])
    }

    @Test
    fun aGridCardTapOpensItsRowsRoute() {
        // Loaded first so a card tap has a route to follow.
        loadPerformerLink()
        // Switches to a two-column grid by text replacement; the replaced text must match params
        // exactly, or the table mode stays.
        val screen = ListLayout(layout(params.replace(""""table", "displayImages": false""", """"grid", "columns": 2""")))
        val list = showComposeList(screen)
        // Cards are found by their content description, which carries the performer's name.
        fun card() = composeNodes(list).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Ana") }
        waitFor("Ana's card") { card() != null }

        card()!!.tap()
        // The route adds a PerformerDetailFragment to the screen's parent fragment manager.
        waitFor("Ana's detail") { screen.parentFragmentManager.fragments.any { it is PerformerDetailFragment } }
    }

    /** The list's params with its top bar and My Interests on at start. */
    private val interestsParams = """{"topBar": {"title": "Artists"},
        "integratedInterests": {"activeOnLoad": true, "emptyPage": {"title": "Nothing for your interests"},
            "filteringButton": {"defaultButton": {"id": "all", "label": "Everyone"}, "favoritesButton": {"id": "mine", "label": "For me"}}},""" +
        params.trim().removePrefix("{")

    @Test
    fun myInterestsNarrowsTheRowsToTheChosenInterestsTags() {
        // Music maps to the rock tag; Talks has no tags.
        loadRecipe(container.inject<InterestsRecipe>("recipe"), """{"interests":[
            {"id":"music","name":"Music","order":1,"analyticsName":"music","tags":["rock"]},
            {"id":"talks","name":"Talks","order":2,"analyticsName":"talks"}]}""")
        val selected = container.inject<UrlParamResolver>().projectStore.interestsStorage.interests
        // With music selected and activeOnLoad true, the list starts narrowed to rock performers.
        selected.set(setOf("music"))
        val screen = ListLayout(layout(interestsParams))
        val list = showComposeList(screen)
        waitFor("the rock performers") { list.rowTitles() == listOf("Bo", "Cy") }
        assertTrue(texts(screen.requireView()).contains("Artists"))

        // The default button, Everyone, lifts the interests narrowing.
        screen.requireView().buttons().single { it.text == "Everyone" }.performClick()
        waitFor("every performer") { list.rowTitles() == listOf("Ana", "Bo", "Cy") }

        // Chosen interests that have no tags list nothing: the interests' empty page.
        selected.set(setOf("talks"))
        // With only talks selected there are no tags to match, so the list is hidden and the
        // interests' empty page shows.
        screen.requireView().buttons().single { it.text == "For me" }.performClick()
        waitFor("the interests' empty page") { texts(screen.requireView()).contains("Nothing for your interests") && list.visibility == View.GONE }
    }

    @Test
    fun listParamsNeedAKnownModeAndAnAnalyticsScreenName() {
        val json = container.inject<Json>()
        assertThrows(SerializationException::class.java) {
            // carousel is not a known mode type.
            json.decodeFromString(ListData.serializer(), params.replace("\"table\"", "\"carousel\""))
        }
        assertThrows(SerializationException::class.java) {
            // Without analytics and its screenName the params don't decode.
            json.decodeFromString(ListData.serializer(), """{"mode": {"type": "grid", "columns": 2}, "identifier": "performer"}""")
        }
        // With identifier and analytics present, grid mode decodes and keeps its column count.
        assertEquals(2, json.decodeFromString(ListData.serializer(), """{"mode": {"type": "grid", "columns": 2}, "identifier": "p", "analytics": {"screenName": "s"}}""").mode.columns)
    }
}
