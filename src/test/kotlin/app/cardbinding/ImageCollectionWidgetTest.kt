/*
 * Loads a widget collection recipe from a temporary JSON file describing one image collection with
 * two items, then shows that collection. It checks the drawn widget: its title, each card's label
 * text and visibility, and a content description. A touch on the first card must then start an
 * activity for that card's route link.
 */
package app.cardbinding

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.widgets.WidgetCollectionRecipe
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import testcontent.showWidgetCollection
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testcontent.loadContentColors
import widgetcollection.WidgetCollectionFragment
import java.io.File

/** The image collection widget in a widget collection of the started app: a titled row of image cards, a card without a label shows none, a tapped card opens its route link. */
@RunWith(RobolectricTestRunner::class)
class ImageCollectionWidgetTest {

    private val container = AppDependencies.instance()

    @Test
    fun itemsAreShownAsCardsAndAMissingLabelIsHidden() {
        loadContentColors()
        val recipe: WidgetCollectionRecipe = container.inject("recipe")
        // createTempFile yields a unique name; deleting the file and creating a directory at the
        // same path leaves a fresh empty folder.
        val dir = File.createTempFile("content", "").apply { delete(); mkdirs() }
        // The file is named after the recipe so loadFromFile finds it in the directory; "stages"
        // is the instance shown below.
        File(dir, "${recipe.name}.json").writeText(
            """{"instances":{"stages":{"widgets":[
                {"key":"LorroRen.Widget.ImageCollection","params":{"title":"Stages","items":[
                  {"imageName":"main.png","label":"Main stage","accessibilityName":"Main","onTap":{"routeLink":"https://stages.example/main","analytics":{"itemName":"Main"}}},
                  {"imageName":"tent.png","onTap":{"routeLink":"lorroren://stage/tent","analytics":{"itemName":"Tent"}}}]}}]}}}"""
        )
        runBlocking { recipe.loadFromFile(dir) }
        val layout = showWidgetCollection("""{"name":"stages","analytics":{"screenName":"Stages"}}""")
        val rows = layout.binding.widgetCollectionRecyclerView
        // Idles the main looper so the recycler views lay out their rows before any child is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The collection holds a single widget, so it is the first row.
        val widget = rows.getChildAt(0) as ImageCollectionWidget
        assertEquals("Stages", widget.title.text.toString())
        // Each card view is mapped back to its view holder to reach its binding; the order matches
        // the items in the JSON.
        val cards = (0 until widget.items.childCount).map { widget.items.getChildViewHolder(widget.items.getChildAt(it)) as ImageCollectionAdapter.ImageViewHolder }
        // The second item has no label, so its text stays empty and it is hidden with GONE, while
        // the first shows "Main stage".
        assertEquals(listOf("Main stage", ""), cards.map { it.binding.label.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.GONE), cards.map { it.binding.label.visibility })
        // The content description comes from accessibilityName, not from the label.
        assertEquals("Main", cards[0].binding.root.contentDescription)

        // A tap on a card opens its route link.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { cards[0].binding.root.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        // The tap starts an activity whose intent data is the card's route link.
        assertEquals("https://stages.example/main", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }
}
