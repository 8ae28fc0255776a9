package app.counter.widget

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.favorites.FavoritesFilter
import app.widgets.resolver.WidgetCollectionLookup
import app.widgets.resolver.WidgetResolver
import com.allevan.lorroren.widgets.WidgetCollectionRecipe
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.toWidgetItems
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recipes.ColorRecipe
import java.io.File

/**
 * The title counter widget of a content widget collection, drawn through the started app's
 * container: its badge shows the count of the content's counter, coloured by the counter scope,
 * or by the label scope when the count is zero.
 */
@RunWith(RobolectricTestRunner::class)
class TitleCounterWidgetTest {

    private val container = AppDependencies.instance()

    class Host : Fragment() {
        internal lateinit var collection: WidgetCollectionView
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View =
            WidgetCollectionView(inflater.context, Robolectric.buildAttributeSet().build()).also { collection = it }
    }

    private fun loadContent() = runBlocking {
        val colors: ColorRecipe = container.inject("recipe")
        colors.loadFromFile(File.createTempFile("colors", ".json").apply {
            writeText(
                """{"defaultTheme": {"default": {
                  "statusBar": {"light": "DARK", "dark": "LIGHT"},
                  "base": {"background": {"light": "#FFFFFFFF"}},
                  "background": {"primary": {"light": "#102030FF"}},
                  "topBar": {"background": {"light": "#111111FF"}, "title": {"light": "#222222FF"}, "item": {"light": "#333333FF"}},
                  "labels": {"regular": {"light": "#444444FF"}}, "backgrounds": {"neutral": {"light": "#555555FF"}}, "highlights": {"accent": {"light": "#666666FF"}},
              "text": {"primary": {"light": "#777777FF"}, "secondary": {"light": "#888888FF"}, "accent": {"light": "#999999FF"}}},
                  "override": {"widgets": {"titleCounter": {"counter": {"label": {"light": "#FF0000FF"}}}}}}}"""
            )
        })
        val recipe: WidgetCollectionRecipe = container.inject("recipe")
        val dir = File.createTempFile("content", "").apply { delete(); mkdirs() }
        File(dir, "${recipe.name}.json").writeText(
            """{"instances":{"home":{"widgets":[{"key":"LorroRen.Widget.TitleCounter","params":{
                "icon":"pin.png","title":"My locations",
                "onTap":{"routeLink":"myLocations","analytics":{"itemName":"my_locations"}},
                "counter":{"key":{"name":"Map.MyLocations","version":1},"params":{}}}}]}}}"""
        )
        recipe.loadFromFile(dir)
    }

    private fun show(): TitleCounterWidgetLayout {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val items = container.inject<WidgetCollectionLookup>().findInstance("home")!!.widgets
            .toWidgetItems(container.inject<WidgetResolver>())
        host.viewLifecycleOwner.lifecycleScope.launch {
            host.collection.createWidgetFlow(widgetItems = items, origin = host, screenName = "Home").collect()
        }
        val view = host.collection
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((view.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(20)
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val widget = view.getChildAt(0) as TitleCounterWidgetLayout
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (widget.binding.counterText.text.isNotEmpty()) return widget
            Thread.sleep(20)
        }
        return widget
    }

    @Test
    fun badgeShowsTheCountOfTheContentsCounter() {
        loadContent()
        @Suppress("UNCHECKED_CAST")
        val favorites = container.inject<FavoritesFilter<*>>("MyLocations") as FavoritesFilter<String>
        runBlocking {
            favorites.addItem(app.favorites.ObjectItemId("stage") as app.favorites.ItemIdentifiable<String>)
        }
        val widget = show()

        assertEquals("My locations", widget.binding.title.text.toString())
        assertEquals("1", widget.binding.counterText.text.toString())
        assertEquals(0xFFFF0000.toInt(), widget.binding.counterText.currentTextColor)
    }

    @Test
    fun zeroCountTakesTheLabelScopesColours() {
        loadContent()
        val widget = show()

        assertEquals("0", widget.binding.counterText.text.toString())
        // No override under widgets.titleCounter.label: the theme's regular label colour.
        assertEquals(0xFF444444.toInt(), widget.binding.counterText.currentTextColor)
    }
}
