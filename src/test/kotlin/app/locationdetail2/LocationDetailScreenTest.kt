/*
 * Checks the Maps.LocationDetail screen that the FeatureResolver builds for location "stage".
 * loadContent writes a maps.json with one location, a 60-line description and one text widget, and
 * loads it into MapsRecipe. It also empties the "MyLocations" favourites filter, so each test
 * starts with no favourites. show parses layout data with add and remove favourite labels and one
 * displayable tag, creates the fragment, attaches it to an activity and idles the looper. One test
 * reads the bound views and toggles the favourite twice; the other scrolls the content and watches
 * the header animator switch.
 */
package app.locationdetail2

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.favorites.ObjectItemId
import app.feature.FeatureResolver
import app.maps2.MapsRecipe
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.maps.locationdetail.LocationDetailFeature
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testcontent.loadContentColors

/**
 * Maps.LocationDetail through the app's feature resolver: the views screen with its header, details and
 * favourite button (the first commit's click handlers) and the header shadow that follows the scroll.
 */
@RunWith(RobolectricTestRunner::class)
class LocationDetailScreenTest {

    private val container = AppDependencies.instance()

    @Before
    @Suppress("UNCHECKED_CAST")
    fun loadContent() {
        loadContentColors()
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-location-detail").apply { mkdirs() }
        // Joined with a backslash and n, so the JSON holds escapes that parse into real newlines;
        // 60 lines make the description long enough to scroll.
        val lines = (1..60).joinToString("\\n") { "line $it" }
        File(folder, "maps.json").writeText(
            """{"locations":{"stage":{"name":"Main stage","address":"Park 1","tags":["music","food"],"description":"$lines",
              "bottomWidgetCollection":{"widgets":[{"key":"LorroRen.Widget.Text","params":{"text":"Open all day"}}]}}}}"""
        )
        runBlocking { container.inject<MapsRecipe>("recipe").loadFromFile(folder) }
        // toList copies the ids first, so removing items does not touch the set being iterated;
        // each id is wrapped as ObjectItemId for removal.
        favorites().favorites.toList().forEach { favorites().removeItem(ObjectItemId(it) as ItemIdentifiable<String>) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun favorites() = container.inject<FavoritesFilter<*>>("MyLocations") as FavoritesFilter<String>

    private fun show(): LocationDetailFragment {
        // displayableTags lists only music, so food is left out of the tags line; the "Add" and
        // "Remove" labels become the favourite button's text.
        val params = Json.parseToJsonElement(
            """{"locationId":"stage","analytics":{"screenName":"stage_detail"},
               "favoritesEditing":{"add":{"icon":"star","accessibilityLabel":"Add"},"remove":{"icon":"star_filled","accessibilityLabel":"Remove"}},
               "displayableTags":[{"name":"music"}]}"""
        )
        val layout = container.inject<FeatureResolver>().createLayout(FeatureInfo(LocationDetailFeature.featureKey, params)) as LocationDetailFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return layout
    }

    @Test
    fun theScreenShowsTheLocationAndTheFavouriteButtonTogglesIt() {
        val binding = show().binding
        assertEquals("Main stage", binding.view.text.toString())
        assertEquals("Park 1", binding.address.text.toString())
        // The location has no phone, so its row is hidden.
        assertEquals(View.GONE, binding.phone.visibility)
        // Only the tags the layout data lists and the location carries.
        assertEquals("music", binding.tags.text.toString())
        // Only the start is checked, since the description runs to 60 lines.
        assertTrue(binding.description.text.startsWith("line 1\nline 2"))

        // The location's widgets, placed by SetupWidgetsAction.
        assertEquals(1, binding.widgetCollection.adapter?.itemCount)

        assertEquals("Add", binding.favouriteButton.text.toString())
        binding.favouriteButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The set must hold exactly "stage", because loadContent emptied it before the test.
        assertEquals(setOf("stage"), favorites().favorites)
        assertEquals("Remove", binding.favouriteButton.text.toString())

        binding.favouriteButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("stage" in favorites().favorites)
        assertEquals("Add", binding.favouriteButton.text.toString())
    }

    @Test
    fun theHeaderTakesItsShadowOnceTheContentScrolls() {
        val layout = show()
        val binding = layout.binding
        binding.scrollView.scrollTo(0, 200)
        // Idling lets the scroll listener's work run before the shadow flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(layout.shadowAdded)
        // assertSame: the fragment's own animator instance must be installed on the header view.
        assertSame(layout.animationAddShadow, binding.view.stateListAnimator)

        // Scrolling back to the top should remove the shadow again.
        binding.scrollView.scrollTo(0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(layout.shadowAdded)
        assertSame(layout.animationRemoveShadow, binding.view.stateListAnimator)
    }
}
