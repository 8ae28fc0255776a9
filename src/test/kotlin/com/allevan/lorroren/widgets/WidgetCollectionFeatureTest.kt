/*
 * Shows widget collections through the app's FeatureResolver, using showWidgetCollection with the
 * collection's name, and checks which views the collection's RecyclerView holds. Before each test,
 * three collections are written to a content file and loaded through the "recipe" binding: "home"
 * (text widgets, one limited to iOS), "gallery" (a header and two image widgets), and "promo"
 * (banner, carousel and links widgets). The tests check that a widget whose condition fails is
 * dropped and that the header comes before the widgets. They also check that each key maps to its
 * widget class, that a carousel page tap follows its route link to an external URL, and that a
 * reused links row shows its label again.
 */
package com.allevan.lorroren.widgets

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.widgets.kinds.TextWidget
import com.allevan.lorroren.widgets.ui.header.WidgetCollectionHeaderView
import app.widget.image.ImageWidget
import app.dorlalor.widgets.FullWidthImageWidget
import app.banner.BannerWidget
import app.carousel.CarouselWidget
import app.carousel.TapLinkHandler
import jaltavia.JaltaViaWidget
import config.ConfigRecipeSource
import org.robolectric.RuntimeEnvironment
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import testcontent.showWidgetCollection
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testcontent.loadContentColors
import widgetcollection.WidgetCollectionFragment
import java.io.File

/** The widget collection screen through the started app's feature resolver: the content's collection by name, its widgets shown unless their conditions fail. */
@RunWith(RobolectricTestRunner::class)
class WidgetCollectionFeatureTest {

    private val container = AppDependencies.instance()

    @Before
    fun loadContent() {
        // Colours are loaded before the widget content, so widgets built later find them.
        loadContentColors()
        val recipe: WidgetCollectionRecipe = container.inject("recipe")
        val dir = File.createTempFile("content", "").apply { delete(); mkdirs() }
        // "home" holds three text widgets; the middle one requires platform "ios" with fallback
        // false, so on this platform it must be dropped.
        File(dir, "${recipe.name}.json").writeText(
            """{"instances":{"home":{"widgets":[
                {"key":"LorroRen.Widget.Text","params":{"text":"Welcome"}},
                {"key":"LorroRen.Widget.Text","params":{"text":"iOS only"},"conditionSet":{"predicate":"p","conditions":{"p":{"key":{"name":"Core.Platform","version":1},"params":{"platform":"ios"},"fallback":false}}}},
                {"key":"LorroRen.Widget.Text","params":{"text":"Gates open at noon"}}]},
              "gallery":{"header":{"imageName":"header.png","ratio":2.0},"widgets":[
                {"key":"LorroRen.Widget.Image","params":{"image":{"light":"map.png"},"analytics":{"itemName":"Map"}}},
                {"key":"LorroRen.Widget.FullWidthImage","params":{"image":{"light":"stage.png","dark":"stage-dark.png"},"analytics":{"itemName":"Stage"}}}]},
              "promo":{"widgets":[
                {"key":"LorroRen.Widget.Banner","params":{"title":"Get your pass","subtitle":"Early bird","button":{"text":"Buy","icon":"ticket.png","onTap":{"routeLink":"tickets","analytics":{"itemName":"Buy"}}}}},
                {"key":"LorroRen.Widget.Carousel","params":{"accessibilityLabel":"Stages","ratio":1.5,"images":[
                  {"imageName":"main.png","accessibilityLabel":"Main stage","onTap":{"routeLink":"tickets","analytics":{"itemName":"Main"}}},
                  {"imageName":"tent.png","accessibilityLabel":"Tent"}]}},
                {"key":"LorroRen.Widget.JaltaVia","params":{"title":"Quick links","links":[
                  {"icon":{"shouldColor":true,"light":"map.png"},"text":"Map","onTap":"map","analytics":{"itemName":"Map"}},
                  {"icon":{"shouldColor":false,"light":"faq.png"},"onTap":"faq","analytics":{"itemName":"FAQ"}}]}}]}}}"""
        )
        // Blocks until the collections are loaded, so showWidgetCollection can find them by name.
        runBlocking { recipe.loadFromFile(dir) }
    }

    @Test
    fun collectionIsShownWithoutTheWidgetsFailingTheirConditions() {
        // The "topBar" title is expected on the collection's back/close toolbar.
        val layout = showWidgetCollection("""{"name":"home","topBar":{"title":"Home"},"analytics":{"screenName":"Home"}}""")
        val rows = layout.binding.widgetCollectionRecyclerView

        // The iOS-only text is missing, and the two remaining texts keep their content order.
        assertEquals(listOf("Welcome", "Gates open at noon"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextWidget).text.text.toString() })
        assertEquals("Home", layout.binding.backCloseButtonToolbar.binding.title.text.toString())
    }

    @Test
    fun headerComesFirstThenTheImageWidgetsByTheirKeys() {
        // "gallery" has a header, so the header view takes the first row ahead of its two widgets.
        val layout = showWidgetCollection("""{"name":"gallery","analytics":{"screenName":"Gallery"}}""")
        val rows = layout.binding.widgetCollectionRecyclerView

        // Each widget key maps to its own class: Image to ImageWidget and FullWidthImage to
        // FullWidthImageWidget.
        assertEquals(
            listOf(WidgetCollectionHeaderView::class.java, ImageWidget::class.java, FullWidthImageWidget::class.java),
            (0 until rows.childCount).map { rows.getChildAt(it).javaClass },
        )
    }

    @Test
    fun bannerCarouselAndLinksAreShownByTheirKeysAndAPageTapOpensItsRouteLink() {
        // The links recipe names the route the carousel's page links to.
        val links = File.createTempFile("links", "").apply { delete(); mkdirs() }
        // The route "tickets" is external, so following it must start an activity with this URL.
        File(links, "links.json").writeText("""{"routeLinks":{"tickets":{"mode":"external","url":"https://tickets.example/pax"}},"featureLinks":{}}""")
        // Loaded through the ConfigRecipeSource bound as "recipe", which reads the "links.json"
        // file from the directory it is given.
        runBlocking { container.inject<ConfigRecipeSource>("recipe").loadFromFile(links) }
        val layout = showWidgetCollection("""{"name":"promo","analytics":{"screenName":"Promo"}}""")
        val rows = layout.binding.widgetCollectionRecyclerView
        // Drains the main looper so the rows, including nested adapters, are bound before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(BannerWidget::class.java, CarouselWidget::class.java, JaltaViaWidget::class.java),
            (0 until rows.childCount).map { rows.getChildAt(it).javaClass },
        )
        // Row 2 is the links widget, after the banner and the carousel.
        val linksWidget = rows.getChildAt(2) as JaltaViaWidget
        assertEquals("Quick links", linksWidget.binding.title.text.toString())
        // Both links are in its adapter, including the FAQ link, which has no text.
        assertEquals(2, linksWidget.binding.recyclerView.adapter?.itemCount)
        val carousel = rows.getChildAt(1) as CarouselWidget
        // A handler is built around the carousel's route controller with the fragment as origin
        // and "Promo" as screen name, then invoked with the first page's onTap ("tickets", item
        // "Main").
        TapLinkHandler(carousel.routeController, layout, container.inject(), "Promo").invoke(
            com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters.OnTap("tickets", com.allevan.core.metrics.ItemNameAnalytics("Main")),
        )
        // Route link "tickets" resolves to its external URL in the started intent.
        assertEquals("https://tickets.example/pax", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun aLinksHolderReusedForALinkWithTextShowsItsLabel() {
        val rows = showWidgetCollection("""{"name":"promo","analytics":{"screenName":"Promo"}}""").binding.widgetCollectionRecyclerView
        shadowOf(Looper.getMainLooper()).idle()
        val links = (rows.getChildAt(2) as JaltaViaWidget).binding.recyclerView
        // The adapter's own holder type is not known here, so it is cast to the generic form to
        // allow createViewHolder and bindViewHolder.
        @Suppress("UNCHECKED_CAST")
        val adapter = links.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // One holder binds the FAQ link (no text, so no label), then is reused for the Map link.
        val holder = adapter.createViewHolder(links, 0)
        // Position 1 (the FAQ link) has no text, so this first bind hides the label.
        adapter.bindViewHolder(holder, 1)
        // Rebinding the same holder to position 0 (the Map link) must show the label again and set
        // its text.
        adapter.bindViewHolder(holder, 0)
        val label = holder.itemView.findViewById<TextView>(R.id.linkItemLabel)!!
        assertEquals("Map" to View.VISIBLE, label.text.toString() to label.visibility)
    }
}
