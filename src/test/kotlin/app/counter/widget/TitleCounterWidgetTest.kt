/*
 * Loads a colour override and a widget collection with one title counter bound to the
 * Map.MyLocations counter, shows it and waits for the badge text. The count comes from the
 * MyLocations favorites. The first test adds one item before showing the widget, and the second
 * adds none.
 */
package app.counter.widget

import app.favorites.FavoritesFilter
import com.allevan.lorroren.widgets.WidgetCollectionRecipe
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testcontent.loadContentColors
import testcontent.loadRecipe
import testcontent.showWidgetCollection
import testcontent.waitFor

/**
 * The title counter widget of a content widget collection, drawn through the started app's
 * container: its badge shows the count of the content's counter, coloured by the counter scope,
 * or by the label scope when the count is zero.
 */
@RunWith(RobolectricTestRunner::class)
class TitleCounterWidgetTest {

    private val container = AppDependencies.instance()

    private fun loadContent() {
        // Sets only the light label colour under the counter scope; nothing is set for the label
        // scope, which a zero count uses.
        loadContentColors("""{"widgets": {"titleCounter": {"counter": {"label": {"light": "#FF0000FF"}}}}}""")
        loadRecipe(container.inject<WidgetCollectionRecipe>("recipe"),
            """{"instances":{"home":{"widgets":[{"key":"LorroRen.Widget.TitleCounter","params":{
                "icon":"pin.png","title":"My locations",
                "onTap":{"routeLink":"myLocations","analytics":{"itemName":"my_locations"}},
                "counter":{"key":{"name":"Map.MyLocations","version":1},"params":{}}}}]}}}"""
        )
    }

    /**
     * The count is filled in asynchronously, so the widget is returned only once its badge has
     * text.
     */
    private fun show(): TitleCounterWidgetLayout {
        val rows = showWidgetCollection("""{"name":"home","analytics":{"screenName":"Home"}}""").binding.widgetCollectionRecyclerView
        val widget = rows.getChildAt(0) as TitleCounterWidgetLayout
        waitFor("the counter") { widget.binding.counterText.text.isNotEmpty() }
        return widget
    }

    @Test
    fun badgeShowsTheCountOfTheContentsCounter() {
        loadContent()
        @Suppress("UNCHECKED_CAST")
        val favorites = container.inject<FavoritesFilter<*>>("MyLocations") as FavoritesFilter<String>
        runBlocking {
            // One favorite makes the badge read "1".
            favorites.addItem(app.favorites.ObjectItemId("stage") as app.favorites.ItemIdentifiable<String>)
        }
        val widget = show()

        assertEquals("My locations", widget.binding.title.text.toString())
        assertEquals("1", widget.binding.counterText.text.toString())
        // "#FF0000FF" is read with alpha last, which gives opaque red, 0xFFFF0000 in Android's
        // ARGB form.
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
