/*
 * Before each test, loads colours and content with three activities, then builds the list screen
 * from the feature bound under its key and version. It shows the screen and checks the results
 * through the testcontent helpers: reading row titles, pressing a filter button and tapping a
 * favourite icon. Every expectation is polled until the asynchronous list catches up.
 */
package com.allevan.event.activity

import app.content.db.ContentActivityEntity
import app.favorites.ItemIdentifiable
import app.feature.FeatureInitializer
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import screens.ListLayout
import testcontent.applyPerformersContent
import testcontent.loadContentColors
import testcontent.buttons
import testcontent.favoriteIcons
import testcontent.tap
import testcontent.clearedFavorites
import testcontent.rowTitles
import testcontent.showComposeList
import testcontent.waitFor

/**
 * Event.ActivitiesList v2 (My Activities): the generic list screen over the event database's activities, from
 * the feature resolved by its key with the content's parameters; "Mine" narrows it to the MyActivities favourites.
 */
@RunWith(RobolectricTestRunner::class)
class MyActivitiesListTest {

    /**
     * A getter, so each use fetches the current container instance instead of keeping one.
     */
    private val container get() = AppDependencies.instance()

    @Before
    fun content() {
        loadContentColors()
        // Inserted Yoga first. The expected rows Climbing, Yoga, Workshop follow the leading
        // values 1, 2, 3, so the list orders them rather than keeping insertion order.
        applyPerformersContent(
            RuntimeEnvironment.getApplication(), emptyList(),
            listOf(
                ContentActivityEntity(2, 2, "Yoga", null, null, emptyList(), listOf("sport")),
                ContentActivityEntity(1, 1, "Climbing", "Wall B", null, emptyList(), listOf("sport")),
                ContentActivityEntity(3, 3, "Workshop", null, null, emptyList(), listOf("craft")),
            ),
        )
    }

    /**
     * favoriteConfig declares the All and Mine filter buttons, and the test finds the Mine button
     * by its label.
     */
    private val params = """{
        "mode": {"type": "table", "displayImages": false},
        "identifier": "activity",
        "analytics": {"screenName": "activities"},
        "favoritesEditing": {"add": {"icon": "heart", "accessibilityLabel": "Add"}, "remove": {"icon": "heart_filled", "accessibilityLabel": "Remove"}},
        "favoriteConfig": {"filteringButton": {"defaultButton": {"id": "all", "label": "All"}, "favoritesButton": {"id": "mine", "label": "Mine"}}}
    }"""

    @Test
    fun myActivitiesListsTheActivitiesAndNarrowsToTheFavourites() {
        // After this, activity 3 (Workshop) is the only favourite the expectations allow.
        val favourites = clearedFavorites<Long>("MyActivities")
        favourites.addItem(object : ItemIdentifiable<Long> { override val itemId = 3L })

        val feature = container.inject<FeatureInitializer>(FeatureKey("Event.ActivitiesList", 2))
        val screen = feature.createLayout(container.inject<Json>().parseToJsonElement(params)) as ListLayout
        // The screen's redirectionHash must carry the same feature key and version it was built
        // from.
        assertEquals(FeatureKey("Event.ActivitiesList", 2), screen.redirectionHash.featureKey)
        val list = showComposeList(screen)
        waitFor("the activities") { list.rowTitles() == listOf("Climbing", "Yoga", "Workshop") }

        // single throws unless exactly one button reads "Mine".
        screen.requireView().buttons().single { it.text == "Mine" }.performClick()
        waitFor("only the favourites") { list.rowTitles() == listOf("Workshop") }
        // A row's favourite button of a listed favourite removes it, which empties My Activities.
        list.favoriteIcons().single().tap()
        // Waits until the stored favourites and the shown icons agree that nothing is left.
        waitFor("no favourite") { favourites.favorites.isEmpty() && list.favoriteIcons().isEmpty() }
    }
}
