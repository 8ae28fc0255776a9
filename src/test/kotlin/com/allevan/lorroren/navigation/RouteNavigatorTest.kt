/*
 * Drives the RouteNavigator, RouteResolver and CommandHandler bound in the app's AppDependencies
 * container from a single empty Fragment hosted in a Robolectric FragmentActivity. Before each
 * test the activity is built and themed, the fragment is committed synchronously and handed to a
 * new RootViewState's interceptEvent; after each test null is handed back. Link content is written
 * as links.json into the app's cache folder and loaded through the "recipe" ConfigRecipeSource
 * before names are resolved against it. Effects are read from Robolectric shadows: the next
 * started activity's intent, the fragment list and the latest dialog.
 */
package com.allevan.lorroren.navigation

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.commands.CommandHandler
import app.navigation.RouteNavigator
import com.allevan.lorroren.commands.system.CommandInfo
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.rootview.RootViewState
import com.allevan.pax.R
import config.ConfigRecipeSource
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import routing.RouteResolver
import java.io.File

/** Routes, route links and commands through the RouteNavigator the started app's container binds. */
@RunWith(RobolectricTestRunner::class)
class RouteNavigatorTest {

    /**
     * One container serves every lookup here, so the links that loadLinks feeds to the "recipe"
     * source are the ones the injected navigator and resolver read.
     */
    private val container = AppDependencies.instance()
    private val json: Json = container.inject()
    private lateinit var activity: FragmentActivity
    private lateinit var layout: Fragment

    @Before
    fun showLayout() {
        // The theme is set on the activity before setup(), so views inflated while the activity is
        // created use the app's theme attributes. setup() takes the activity through create, start
        // and resume.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        layout = Fragment()
        // commitNow applies the add at once, so the fragment is attached before RootViewState gets
        // it and before any test navigates from it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        RootViewState().interceptEvent(layout)
    }

    @After
    fun clearRoot() = RootViewState().interceptEvent(null)

    /**
     * Writes the JSON as links.json in a "content-links" folder under the cache directory. mkdirs
     * does nothing when the folder already exists, so repeated calls overwrite the same file.
     */
    private fun loadLinks(text: String) {
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-links").apply { mkdirs() }
        File(folder, "links.json").writeText(text)
        // The links recipe, as the content loader finds it under "recipe".
        val recipe: ConfigRecipeSource = container.inject("recipe")
        // Guards against another source bound under the same qualifier. If this fails,
        // loadFromFile never runs.
        assertEquals("links", recipe.name)
        // runBlocking waits for the suspend load to finish, so the links are in place before the
        // caller navigates.
        runBlocking { recipe.loadFromFile(folder) }
    }

    /**
     * Runs every task queued on the main looper, so work posted during navigation has run before
     * assertions read its effects.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun namedRouteLinkOpensItsRoute() {
        loadLinks(
            """{"routeLinks":{"tickets":{"mode":"external","url":"https://tickets.example/pax"}},
                "featureLinks":{"home":{"key":{"name":"LorroRen.TabBar","version":1}}}}"""
        )
        // The name is looked up in routeLinks and gives an external route. That route shows up as
        // an activity started from the application with the route's URL as its data.
        container.inject<RouteNavigator>().openPath("tickets", layout)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://tickets.example/pax", intent.dataString)
        // A deep link of the app's scheme names the same route.
        assertEquals(Route.External("https://tickets.example/pax"), container.inject<RouteResolver>().resolve("allevanpax://tickets", null))
        // A deep link naming no route gives null rather than an exception.
        assertNull(container.inject<RouteResolver>().resolve("allevanpax://none", null))
    }

    @Test
    fun executeRouteRunsTheCommandOfItsKey() {
        // The route is decoded the way content supplies it. "mode":"execute" selects the route
        // that runs a command.
        val route = json.decodeFromString(
            Route.serializer(), """{"mode":"execute","command":{"key":{"name":"LorroRen.PresentAppStore","version":1}}}"""
        )
        container.inject<RouteNavigator>().openRoute(route, layout)
        // Idling first lets any work the command posts to the main looper finish before the
        // started intent is read.
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        // The command starts an activity from the hosting activity whose data is the store details
        // URI for the app's own package name.
        assertEquals("market://details?id=${activity.packageName}", intent.dataString)
    }

    @Test
    fun commandOfAnUnknownKeyIsRefused() {
        val info = CommandInfo(CommandInfo.Key("LorroRen.Nothing"))
        // Called directly on the CommandHandler, an unregistered key throws. The last test sends
        // the same key through the navigator, and there the layout is left in place.
        assertThrows(IllegalArgumentException::class.java) {
            container.inject<CommandHandler>().execute(info, layout)
        }
    }

    @Test
    fun unknownLinkFeatureOrCommandLeavesTheLayoutInPlace() {
        // Both link maps are empty, so every name and feature key used below is unknown.
        loadLinks("""{"routeLinks":{},"featureLinks":{}}""")
        // Without a root layout the "unavailable feature" alert has no window and is not shown
        // (Material dialogs can't be drawn here: the packaged resources lack android:lStar).
        RootViewState().interceptEvent(null)
        val navigator = container.inject<RouteNavigator>()
        navigator.openPath("nowhere", layout)
        // A push route whose feature key the app does not resolve.
        navigator.openRoute(Route.Push(json.decodeFromString("""{"key":{"name":"LorroRen.Unknown","version":1}}""")), layout)
        // A command the app lacks is refused as a feature it lacks is.
        navigator.openRoute(Route.Execute(CommandInfo(CommandInfo.Key("LorroRen.Nothing"))), layout)
        idle()
        // The fragment list still holds only the original fragment, so nothing was pushed or
        // replaced, and no dialog was created.
        assertEquals(listOf(layout), activity.supportFragmentManager.fragments)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
