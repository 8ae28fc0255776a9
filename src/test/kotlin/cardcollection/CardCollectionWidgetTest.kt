package cardcollection

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.widgets.WidgetCollectionRecipe
import com.allevan.pax.R
import com.google.android.material.card.MaterialCardView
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
import org.robolectric.Shadows.shadowOf
import testcontent.loadContentColors
import widgetcollection.WidgetCollectionFragment
import java.io.File

/** The card collection widget in a widget collection of the started app: one outlined card per item, the icon style drawn in a circle. */
@RunWith(RobolectricTestRunner::class)
class CardCollectionWidgetTest {

    private val container = AppDependencies.instance()

    @Test
    fun eachItemIsACardAndTheIconStyleSitsInACircle() {
        loadContentColors()
        val recipe: WidgetCollectionRecipe = container.inject("recipe")
        val dir = File.createTempFile("content", "").apply { delete(); mkdirs() }
        File(dir, "${recipe.name}.json").writeText(
            """{"instances":{"links":{"widgets":[
                {"key":"LorroRen.Widget.CardCollection","params":{"items":[
                  {"imageName":"food.png","label":"Food","onTap":{"routeLink":"lorroren://food","analytics":{"itemName":"Food"}}},
                  {"imageName":"info.png","style":{"type":"icon"},"onTap":{"routeLink":"lorroren://info","analytics":{"itemName":"Info","itemId":"7"}}}]}}]}}}"""
        )
        runBlocking { recipe.loadFromFile(dir) }
        val layout = showWidgetCollection("""{"name":"links","analytics":{"screenName":"Links"}}""")
        val rows = layout.binding.widgetCollectionRecyclerView

        val widget = rows.getChildAt(0) as CardCollectionWidget
        val boxes = (0 until widget.cards.childCount).map { (widget.cards.getChildAt(it) as MaterialCardView).getChildAt(0) as FrameLayout }
        val labels = boxes.map { box -> (0 until box.childCount).map(box::getChildAt).filterIsInstance<TextView>().single() }
        assertEquals(listOf("Food", ""), labels.map { it.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.GONE), labels.map { it.visibility })
        // The icon style nests its image in a circle; the image style puts it straight in the card.
        assertEquals(listOf(false, true), boxes.map { it.getChildAt(0) is FrameLayout })
    }
}
