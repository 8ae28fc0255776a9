/*
 * Draws widget collections from content in a WidgetCollectionView, the view of a test fragment,
 * and checks the resulting rows and their taps. show() looks a collection up by key, turns its
 * widgets into items through the container's WidgetResolver, and collects the view's widget flow
 * in the fragment's view lifecycle. It then waits for the adapter to fill and lays the view out at
 * 1080×1920, so that getChildAt returns the bound rows. The tests check the kind drawn for each
 * key, the hiding of widgets by platform condition, optional parts left GONE, colours from
 * content, and taps on the ad card and on settings that start the linked activity.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import ads.CardAdWidget
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.lifecycleScope
import app.widgets.resolver.WidgetCollectionLookup
import app.widgets.resolver.WidgetResolver
import com.allevan.lorroren.widgets.WidgetCollectionRecipe
import com.allevan.lorroren.widgets.kinds.SettingWidget
import com.allevan.lorroren.widgets.kinds.TextOnImageWidget
import com.allevan.lorroren.widgets.kinds.TextWidget
import com.allevan.lorroren.widgets.kinds.TitleSubtitleWidget
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import testcontent.loadContentColors
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A widget collection of the content shown by the app's collection view, through the started
 * app's container: each widget drawn by the kind registered under its key, a widget failing its
 * condition set hidden, an entry whose key has no widget kind left out.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetCollectionViewTest {

    /**
     * Shared by every test, so each loadContent adds to the same container.
     */
    private val container = AppDependencies.instance()

    @Before
    fun loadTheme() {
        // Colours are loaded before every test, so widgets built in show() can read them.
        loadContentColors()
    }

    /** The test's screen: a fragment whose view is the collection. */
    class Host : Fragment() {
        /**
         * Set when the view is created, so it can be read only after the fragment's view exists.
         */
        internal lateinit var collection: WidgetCollectionView
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View =
            WidgetCollectionView(inflater.context, Robolectric.buildAttributeSet().build()).also { collection = it }
    }

    /**
     * Writes the given text as the recipe's file in a fresh directory and blocks until it is
     * loaded.
     */
    private fun loadContent(text: String) = runBlocking {
        val recipe: WidgetCollectionRecipe = container.inject("recipe")
        val dir = File.createTempFile("content", "").apply { delete(); mkdirs() }
        File(dir, "${recipe.name}.json").writeText(text)
        recipe.loadFromFile(dir)
    }

    private fun show(collectionKey: String): WidgetCollectionView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val host = Host()
        // commitNow creates the fragment's view at once, so host.collection and viewLifecycleOwner
        // can be used right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val lookup: WidgetCollectionLookup = container.inject()
        // Throws if the key is not among the loaded collections.
        val items = lookup.findInstance(collectionKey)!!.widgets.toWidgetItems(container.inject<WidgetResolver>())
        // The view lifecycle scope runs the collection for as long as the fragment's view exists.
        host.viewLifecycleOwner.lifecycleScope.launch {
            host.collection.createWidgetFlow(widgetItems = items, origin = host, screenName = "Home").collect()
        }
        val view = host.collection
        // Up to 100 rounds: each drains the main looper and, while the adapter is still empty,
        // sleeps 20 ms; return@repeat ends only the current round.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((view.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(20)
        }
        // Measuring and laying out at a fixed 1080×1920 makes the RecyclerView create and place
        // its rows, so getChildAt finds them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return view
    }

    /**
     * Inserts a Core.Platform condition set with fallback false, so a widget for another platform
     * is hidden.
     */
    private fun platform(name: String) =
        """"conditionSet":{"predicate":"p","conditions":{"p":{"key":{"name":"Core.Platform","version":1},"params":{"platform":"$name"},"fallback":false}}}"""

    @Test
    fun aTapOnTheCardAdOpensItsLink() {
        loadContent(
            """{"instances":{"ads":{"widgets":[{"key":"LorroRen.Widget.CardAd","params":{"imageName":"offer.png",
                "onTapRouteLink":"https://ads.example/offer","analytics":{"itemName":"Offer","itemId":"ad-1"}}}]}}}"""
        )
        // The collection holds a single CardAd widget, drawn as CardAdWidget in row 0.
        val ad = show("ads").getChildAt(0) as CardAdWidget
        shadowOf(Looper.getMainLooper()).idle()
        // Collects this node and all descendants that have an OnClick action.
        fun SemanticsNode.tappable(): List<SemanticsNode> =
            (if (SemanticsActions.OnClick in config) listOf(this) else emptyList()) + children.flatMap { it.tappable() }
        // The card's compose view hosts a test root whose semantics tree must contain exactly one
        // tappable node, or single() throws.
        val card = (ad.binding.composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.tappable().single()
        // Runs the click action as a tap would, without touch events.
        card.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // The card's onTapRouteLink is a full URL, started as an outside activity.
        assertEquals("https://ads.example/offer", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun widgetsAreDrawnByTheirKindAndHiddenByTheirConditions() {
        loadContent(
            """{"instances":{"home":{"widgets":[
                {"key":"LorroRen.Widget.TitleSubtitle","params":{"title":"Welcome","subtitle":"To the festival"}},
                {"key":"LorroRen.Widget.Text","params":{"text":"Only on iOS"},${platform("ios")}},
                {"key":"LorroRen.Widget.Unknown","params":{}},
                {"key":"LorroRen.Widget.Text","params":{"text":"Gates open at noon"},${platform("android")}}]}}}"""
        )
        // Of the four entries, the iOS-only text is hidden and the unknown key has no widget kind.
        val view = show("home")

        // Two rows remain: the title/subtitle widget and the Android text.
        assertEquals(2, view.adapter!!.itemCount)
        val titled = view.getChildAt(0) as TitleSubtitleWidget
        assertEquals("Welcome", titled.title.text.toString())
        assertEquals("To the festival", titled.subtitle.text.toString())
        // The Android text keeps its content order after the title widget.
        assertEquals("Gates open at noon", (view.getChildAt(1) as TextWidget).text.text.toString())
    }

    @Test
    fun titleSubtitleWithoutSubtitleHidesIt() {
        loadContent("""{"instances":{"info":{"widgets":[{"key":"LorroRen.Widget.TitleSubtitle","params":{"title":"Info"}}]}}}""")
        val widget = show("info").getChildAt(0) as TitleSubtitleWidget

        assertEquals(View.VISIBLE, widget.title.visibility)
        // With no subtitle in the params, the subtitle view is GONE while the title stays visible.
        assertEquals(View.GONE, widget.subtitle.visibility)
    }

    @Test
    fun settingTapOpensItsRouteLink() {
        loadContent(
            """{"instances":{"more":{"widgets":[{"key":"LorroRen.Widget.Setting","params":{
                "title":{"label":"Privacy","color":{"light":"#FF0000FF"}},
                "onTap":{"routeLink":"https://example.org/privacy","analytics":{"itemName":"privacy"}}}}]}}}"""
        )
        val setting = show("more").getChildAt(0) as SettingWidget
        // The content colour "#FF0000FF" is expected to show as 0xFFFF0000 in the title's ARGB
        // text colour.
        assertEquals(0xFFFF0000.toInt(), setting.title.currentTextColor)

        // The tap follows the setting's routeLink, a full URL, which ends in a started activity.
        setting.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://example.org/privacy", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun textOnImageWithoutOnTapIsNotTappable() {
        loadContent(
            """{"instances":{"promo":{"widgets":[{"key":"LorroRen.Widget.TextOnImage","params":{
                "imageName":"stage.png","title":{"text":"Main stage","color":{"light":"#00FF00FF"}}}}]}}}"""
        )
        val widget = show("promo").getChildAt(0) as TextOnImageWidget

        assertEquals("Main stage", widget.title.text.toString())
        // As with the setting, "#00FF00FF" is expected to show as 0xFF00FF00.
        assertEquals(0xFF00FF00.toInt(), widget.title.currentTextColor)
        // The params have no body, so the body view is GONE.
        assertEquals(View.GONE, widget.body.visibility)
        // Without onTap the widget gets no click handling, so it stays unclickable.
        assertFalse(widget.isClickable)
    }
}
