/*
 * Robolectric test that writes a widget collection recipe file with one CardCollection widget of
 * two items, loads it and a links file into the app's recipe sources, shows the collection and
 * inspects the Compose semantics of its cards. Both runBlocking loads come before
 * showWidgetCollection, since the screen is built from what they loaded. The main looper is then
 * idled so the RecyclerView binds its child.
 */
package cardcollection

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import com.allevan.lorroren.widgets.WidgetCollectionRecipe
import config.ConfigRecipeSource
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testcontent.composeNodes
import testcontent.loadContentColors
import testcontent.showWidgetCollection
import testcontent.text
import java.io.File

/** The card collection widget in a widget collection of the started app: one card per item, a tap opens its route. */
@RunWith(RobolectricTestRunner::class)
class CardCollectionWidgetTest {

    private val container = AppDependencies.instance()

    @Test
    fun eachItemIsACardAndATapOpensItsRouteLink() {
        loadContentColors()
        val recipe: WidgetCollectionRecipe = container.inject("recipe")
        // createTempFile serves only to get a unique name: the file is deleted and a directory is
        // made in its place.
        val dir = File.createTempFile("content", "").apply { delete(); mkdirs() }
        // The file is named after the recipe's name, and loadFromFile(dir) is expected to read it
        // from that folder.
        File(dir, "${recipe.name}.json").writeText(
            """{"instances":{"links":{"widgets":[
                {"key":"LorroRen.Widget.CardCollection","params":{"items":[
                  {"imageName":"food.png","label":"Food","onTap":{"routeLink":"food","analytics":{"itemName":"Food"}}},
                  {"imageName":"info.png","style":{"type":"icon"},"accessibilityName":"Info","onTap":{"routeLink":"info","analytics":{"itemName":"Info","itemId":"7"}}}]}}]}}}"""
        )
        runBlocking { recipe.loadFromFile(dir) }
        // Only the food route is defined, as an external URL; the info route has no entry, so only
        // the first card's tap is checked.
        File(dir, "links.json").writeText("""{"routeLinks":{"food":{"mode":"external","url":"https://food.example/pax"}},"featureLinks":{}}""")
        runBlocking { container.inject<ConfigRecipeSource>("recipe").loadFromFile(dir) }
        val layout = showWidgetCollection("""{"name":"links","analytics":{"screenName":"Links"}}""")
        shadowOf(Looper.getMainLooper()).idle()

        // The widget is the collection's first and only child.
        val widget = layout.binding.widgetCollectionRecyclerView.getChildAt(0) as CardCollectionWidget
        // Only nodes with a click action count as cards, which leaves out nested text and image
        // nodes.
        val cards = composeNodes(widget.binding.composeView).filter { SemanticsActions.OnClick in it.config }
        // The image style shows its label; the icon style, without one, its image's description.
        assertEquals(listOf("Food", ""), cards.map { it.text })
        assertEquals("Info", cards[1].config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) { emptyList() }.single())

        // Invoking the semantics click action runs the same handler a tap would.
        cards[0].config[SemanticsActions.OnClick].action!!.invoke()
        // The external route starts an activity whose data is the link's URL, and the shadow
        // application records that start.
        assertEquals("https://food.example/pax", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }
}
