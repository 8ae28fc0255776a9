/*
 * Builds LorroRen.TabBar through the container's FeatureResolver from JSON params and commits it
 * into a themed FragmentActivity. Tabs are switched by setting the bottom navigation view's
 * selectedItemId, and the main looper and child fragment transactions are flushed after each
 * change. Checks cover the shown WebView URL, routing tabs, tabs whose feature is unknown, and
 * title sizes from a text-style recipe. A last test starts MainActivity from bundled content to
 * follow back presses through a push and across tabs.
 */
package com.allevan.lorroren.tabBar

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import androidx.fragment.app.FragmentActivity
import app.feature.FeatureResolver
import app.tabbar.TabBarFragment
import app.text.style.CustomTypefaceSpan
import app.webview.WebViewLayoutFragment
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import android.view.View
import android.view.ViewGroup
import com.allevan.lorroren.widgets.kinds.SettingWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recipes.TextStyleRecipe
import testcontent.loadContentColors
import testcontent.loadRecipe
import testcontent.startMainActivity
import testcontent.startWithBundledContent
import testcontent.texts
import testcontent.waitFor

/** The LorroRen.TabBar feature through the started app's feature resolver: its tabs and switching between them. */
@RunWith(RobolectricTestRunner::class)
class TabBarFeatureTest {

    private val container = AppDependencies.instance()

    @Before
    fun loadTheme() {
        // Content colors are loaded before each test, ahead of any layout being built.
        loadContentColors()
    }

    /**
     * A tab that embeds the WebView feature at url. The title also serves as the icon name,
     * analytics name and screen name.
     */
    private fun webTab(title: String, url: String) =
        """{"title":"$title","icon":"$title","analytics":{"name":"$title"},"display":{"type":"embedded","feature":
           {"key":{"name":"LorroRen.WebView","version":1},"params":{"url":"$url","analytics":{"screenName":"$title"}}}}}"""

    /**
     * Decodes the FeatureInfo, creates the layout, adds it with commitNow and flushes pending
     * work. The layout is ready to inspect on return.
     */
    private fun show(params: String): TabBarFragment {
        val resolver: FeatureResolver = container.inject()
        val info = container.inject<Json>().decodeFromString(
            FeatureInfo.serializer(), """{"key":{"name":"LorroRen.TabBar","version":1},"params":$params}"""
        )
        val layout = resolver.createLayout(info) as TabBarFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        idle(layout)
        return layout
    }

    /**
     * The looper is idled, then pending child transactions are run, then the looper is idled
     * again. The second idle runs whatever the newly committed child fragments posted.
     */
    private fun idle(layout: TabBarFragment) {
        shadowOf(Looper.getMainLooper()).idle()
        layout.childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The cast fails if the shown child is not a WebViewLayoutFragment. The URL is the last one
     * the WebView's shadow recorded.
     */
    private fun shownUrl(layout: TabBarFragment): String? {
        val shown = layout.childFragmentManager.findFragmentById(R.id.tabbar_fragment_container) as WebViewLayoutFragment
        return shadowOf(shown.binding.webview).lastLoadedUrl
    }

    private fun tap(layout: TabBarFragment, index: Int) {
        val menu = layout.binding.tabbarBnv.menu
        // Setting selectedItemId goes through the bar's selection handling, as a tap on that item
        // would.
        layout.binding.tabbarBnv.selectedItemId = menu.getItem(index).itemId
        idle(layout)
    }

    @Test
    fun tabsShowTheirFeaturesAndTappingSwitches() {
        val layout = show(
            """{"defaultTabIndex":1,"items":[${webTab("home", "https://example.org/home")},${webTab("faq", "https://example.org/faq")},
               {"title":"tickets","icon":"tickets","analytics":{"name":"tickets"},"display":{"type":"routing","route":{"mode":"external","url":"https://tickets.example.org"}}}]}"""
        )
        val menu = layout.binding.tabbarBnv.menu
        assertEquals(listOf("home", "faq", "tickets"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // defaultTabIndex 1 starts on the faq tab and shows its URL.
        assertTrue(menu.getItem(1).isChecked)
        assertEquals("https://example.org/faq", shownUrl(layout))

        tap(layout, 0)
        assertTrue(menu.getItem(0).isChecked)
        assertEquals("https://example.org/home", shownUrl(layout))

        // A routing tab follows its route and leaves the shown tab as it was.
        tap(layout, 2)
        // The routing tab is not kept selected. Home stays checked and its page stays shown.
        assertTrue(menu.getItem(0).isChecked)
        assertEquals("https://example.org/home", shownUrl(layout))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://tickets.example.org", intent.dataString)
    }

    @Test
    fun tabOfAnUnknownFeatureKeepsTheShownTab() {
        // No defaultTabIndex is given, and the first tab is the one shown.
        val layout = show(
            """{"items":[${webTab("home", "https://example.org/home")},
               {"title":"gone","icon":"gone","analytics":{"name":"gone"},"display":{"type":"embedded","feature":{"key":{"name":"LorroRen.Nothing","version":1}}}}]}"""
        )
        // Selecting a tab whose feature key is unknown is refused, so home remains selected and
        // shown.
        tap(layout, 1)
        assertTrue(layout.binding.tabbarBnv.menu.getItem(0).isChecked)
        assertEquals("https://example.org/home", shownUrl(layout))
    }

    @Test
    fun theSelectedTabTitleTakesTheSelectedSize() {
        // The text-style override sets size 11 for normal tab titles and 17 for the selected one.
        loadRecipe(container.inject<TextStyleRecipe>("recipe"),
            """{"defaultTheme":{"default":{},"override":{"tabBar":{"item":{"normal":{"size":11},"selected":{"size":17}}}}}}""")
        val layout = show("""{"items":[${webTab("home", "https://example.org/home")},${webTab("faq", "https://example.org/faq")}]}""")
        // Takes the last CustomTypefaceSpan over the title's first character, applies it to a
        // fresh TextPaint and returns the size it sets.
        fun size(index: Int) = TextPaint().also { paint ->
            (layout.binding.tabbarBnv.menu.getItem(index).title as Spanned).getSpans(0, 1, CustomTypefaceSpan::class.java).last().updateDrawState(paint)
        }.textSize
        // Comparing the ratio, 17/11 ≈ 1.545 within 0.01, cancels any common scale factor applied
        // to both sizes.
        assertEquals(17f / 11f, size(0) / size(1), 0.01f)
    }

    @Test
    fun backPopsAPushThenLeavesTheAppFromTheTab() {
        fun collection(name: String) = """{"key":{"name":"LorroRen.WidgetCollection","version":1},"params":{"name":"$name","analytics":{"screenName":"$name"}}}"""
        fun tab(name: String) = """{"title":"$name","icon":"$name","analytics":{"name":"$name"},"display":{"type":"embedded","feature":${collection(name)}}}"""
        // Bundled content enables three recipes. The root view is a tab bar of two
        // widget-collection tabs. The home tab's Setting widget taps through the "info" route
        // link, which pushes the info collection.
        startWithBundledContent(mapOf(
            "config.json" to """{"recipes":[${listOf("RootView", "WidgetCollections", "Links")
                .joinToString(",") { """{"key":{"name":"$it","version":1},"enabled":true}""" }}]}""",
            "rootView.json" to """{"feature":{"key":{"name":"LorroRen.TabBar","version":1},"params":{"items":[${tab("home")},${tab("more")}]}}}""",
            "widgetCollections.json" to """{"instances":{"home":{"widgets":[{"key":"LorroRen.Widget.Setting","params":{"title":{"label":"Open info"},"onTap":{"routeLink":"info","analytics":{"itemName":"info"}}}}]},
               "more":{"widgets":[{"key":"LorroRen.Widget.Text","params":{"text":"More page"}}]},"info":{"widgets":[{"key":"LorroRen.Widget.Text","params":{"text":"Info page"}}]}}}""",
            "links.json" to """{"routeLinks":{"info":{"mode":"push","feature":${collection("info")}}},"featureLinks":{}}""",
        ))
        loadContentColors()
        val activity = startMainActivity().get()
        fun shown() = texts(activity.window.decorView)
        // Depth-first search of the view tree for the first SettingWidget. It returns null when
        // the tree has none.
        fun setting(view: View): View? = view as? SettingWidget
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { setting(group.getChildAt(it)) } }
        waitFor("the home tab") { "Open info" in shown() }

        setting(activity.window.decorView)!!.performClick()
        waitFor("the pushed page") { "Info page" in shown() }
        // Back pops the pushed info page and returns to the home tab without finishing the
        // activity.
        activity.onBackPressed()
        waitFor("the home tab again") { "Open info" in shown() }
        assertFalse(activity.isFinishing)

        // Another tab: its layout takes the place of the home tab's, and back from it leaves too.
        val bar = activity.supportFragmentManager.fragments.filterIsInstance<TabBarFragment>().single().binding.tabbarBnv
        bar.selectedItemId = bar.menu.getItem(1).itemId
        waitFor("the other tab") { "More page" in shown() && "Open info" !in shown() }
        activity.onBackPressed()
        // This tab has nothing pushed, so back finishes the activity instead of returning to the
        // home tab.
        waitFor("the app left") { activity.isFinishing }
        // The other tab's text is still on screen as the activity finishes.
        assertTrue("More page" in shown())
    }
}
