/*
 * Exercises the web view feature as the app's FeatureResolver builds it from a FeatureInfo keyed
 * "LorroRen.WebView" version 1. show() parses the params, creates the WebViewLayoutFragment, and
 * adds it to a themed activity's content view before draining the main looper. The tests check
 * that an https page is loaded in the view with JavaScript on, and that the top bar follows the
 * content colours and the ownedSystem title style. They also check that an http link reached from
 * a home widget is opened outside the app while the page closes itself, and that SafeWebView
 * rewrites http to https.
 */
package com.allevan.lorroren.webview

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.feature.FeatureResolver
import app.webview.WebViewLayoutFragment
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.webview.data.WebViewNewWindowMode
import com.allevan.lorroren.webview.ui.SafeWebView
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testcontent.loadContentColors
import testcontent.startMainActivity
import testcontent.startWithBundledContent
import testcontent.waitFor
import android.view.View
import android.view.ViewGroup
import com.allevan.lorroren.widgets.kinds.SettingWidget
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recipes.TextStyleRecipe
import java.io.File

/** The web view feature through the started app's feature resolver: https pages only. */
@RunWith(RobolectricTestRunner::class)
class WebViewFeatureTest {

    /**
     * Every test shares one container, so recipes loaded by one test stay loaded for the later
     * ones.
     */
    private val container = AppDependencies.instance()

    @Before
    fun loadTheme() {
        // Runs before each test, so every toolbar and widget reads the content colours.
        loadContentColors()
    }

    /**
     * Returns both the activity and the fragment, so tests can check the activity's state as well
     * as the fragment's bindings.
     */
    private fun show(params: String): Pair<FragmentActivity, WebViewLayoutFragment> {
        val resolver: FeatureResolver = container.inject()
        // The params string becomes a JsonElement, which the resolver decodes into the feature's
        // data.
        val info = FeatureInfo(FeatureKey("LorroRen.WebView", 1), container.inject<Json>().parseToJsonElement(params))
        // The cast throws if the resolver builds any other layout for this key.
        val layout = resolver.createLayout(info) as WebViewLayoutFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        // Placing the fragment in android.R.id.content attaches its view to the window, so the web
        // view is created and loads its URL.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        // Drains work posted during creation, such as the first page load, before the tests read
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to layout
    }

    @Test
    fun httpsPageIsShownInTheWebView() {
        // "newWindowMode": "push" must decode to WebViewNewWindowMode.Push.
        val (activity, layout) = show("""{"url":"https://example.org/faq","newWindowMode":"push","analytics":{"screenName":"FAQ"}}""")
        assertEquals(WebViewNewWindowMode.Push, layout.data.newWindowMode)
        // The shadow records the last URL passed to the web view, so this is the https URL loaded
        // unchanged.
        assertEquals("https://example.org/faq", shadowOf(layout.binding.webview).lastLoadedUrl)
        assertTrue(layout.binding.webview.settings.javaScriptEnabled)
        // An https page stays in the app: the activity keeps running and no outside activity is
        // started.
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun topBarTakesTheContentsColoursAndOwnedSystemTitleStyle() {
        // The content file holds only an override at ownedSystem.topBar.title.normal with size 27,
        // and its "default" map is empty.
        val textStyles: TextStyleRecipe = container.inject("recipe")
        val directory = File.createTempFile("content", "").apply { delete(); mkdirs() }
        File(directory, "${textStyles.name}.json").writeText(
            """{"defaultTheme": {"default": {}, "override": {"ownedSystem": {"topBar": {"title": {"normal": {"size": 27}}}}}}}"""
        )
        // The styles must be loaded before show(), because the toolbar takes its title style when
        // the fragment is built.
        runBlocking { textStyles.loadFromFile(directory) }

        val (_, layout) = show("""{"url":"https://example.org/faq","analytics":{"screenName":"FAQ"}}""")
        val toolbar = layout.binding.simpleToolbar.binding
        // Background, title and back button colours are compared with fixed values expected from
        // the colours loaded before each test.
        assertEquals(0xFF111111.toInt(), (toolbar.root.background as ColorDrawable).color)
        assertEquals(0xFF222222.toInt(), toolbar.title.currentTextColor)
        assertEquals(0xFF333333.toInt(), toolbar.backButton.imageTintList!!.defaultColor)
        // Size 27 from the override, applied as scaled pixels: 27 × scaledDensity.
        assertEquals(27f * toolbar.title.resources.displayMetrics.scaledDensity, toolbar.title.textSize, 0.01f)
    }

    @Test
    fun nonHttpsPageFromAHomeWidgetIsHandedOutsideAndClosed() {
        // Starts the whole app with bundled content. The config enables the RootView,
        // WidgetCollections and Links recipes; the root shows collection "home"; home has one
        // Setting widget whose tap follows route link "faq"; "faq" pushes the web view feature
        // with an http URL.
        startWithBundledContent(mapOf(
            "config.json" to """{"recipes":[${listOf("RootView", "WidgetCollections", "Links")
                .joinToString(",") { """{"key":{"name":"$it","version":1},"enabled":true}""" }}]}""",
            "rootView.json" to """{"feature":{"key":{"name":"LorroRen.WidgetCollection","version":1},"params":{"name":"home","analytics":{"screenName":"Home"}}}}""",
            "widgetCollections.json" to """{"instances":{"home":{"widgets":[{"key":"LorroRen.Widget.Setting",
                "params":{"title":{"label":"Open FAQ"},"onTap":{"routeLink":"faq","analytics":{"itemName":"faq"}}}}]}}}""",
            "links.json" to """{"routeLinks":{"faq":{"mode":"push","feature":{"key":{"name":"LorroRen.WebView","version":1},
                "params":{"url":"http://example.org/faq","analytics":{"screenName":"FAQ"}}}}},"featureLinks":{}}""",
        ))
        // Colours are loaded after the bundled content is set up and before the main activity
        // starts.
        loadContentColors()
        val activity = startMainActivity().get()
        // Depth-first search of the view tree, returning the first SettingWidget found or null.
        fun setting(view: View): View? = view as? SettingWidget
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { setting(group.getChildAt(it)) } }
        // Polls until the home collection has drawn its setting widget.
        waitFor("home") { setting(activity.window.decorView) != null }
        // The tap follows the "faq" route link, which pushes the web view feature with the http
        // URL.
        setting(activity.window.decorView)!!.performClick()

        val application = shadowOf(RuntimeEnvironment.getApplication())
        // Since the URL is not https, the page is handed to another app through a started
        // activity.
        waitFor("the page handed outside") { application.peekNextStartedActivity() != null }
        val intent = application.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://example.org/faq", intent.dataString)
        // The page, which shows nothing, closes again: back home.
        waitFor("the page closed") { activity.supportFragmentManager.fragments.none { it is WebViewLayoutFragment } }
        // No back stack entry remains, so the pushed page is fully removed rather than left behind
        // the handed-out URL.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun safeWebViewLoadsHttpAsHttps() {
        // Built directly with no attribute set, outside any feature.
        val view = SafeWebView(RuntimeEnvironment.getApplication(), null)
        view.loadUrl("http://example.org/a")
        // loadUrl is given http, but the shadow records the https form of the same address.
        assertEquals("https://example.org/a", shadowOf(view).lastLoadedUrl)
    }
}
