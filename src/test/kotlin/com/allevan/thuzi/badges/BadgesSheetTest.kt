/*
 * Presents the Thuzi.Badges route through the injected RouteNavigator and checks the
 * BadgesSheetFragment it adds. The origin is a blank fragment inside a themed FragmentActivity.
 * Before that, the test loads content colors and project content, then points the thuzi store at
 * the stub and sets the token the stub accepts. The route is decoded with the app's injected Json
 * instance. The holder helper maps a recycler position to its BadgeAdapter view holder, or to null
 * when that row is not laid out.
 */
package com.allevan.thuzi.badges

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.content3.UrlParamResolver
import app.navigation.RouteNavigator
import app.sheet.bindings.BadgeAdapter
import app.sheet.bindings.BadgesSheetFragment
import com.allevan.lorroren.navigation.route.Route
import com.allevan.pax.R
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import testcontent.applyProjectContent
import testcontent.loadContentColors
import testcontent.waitFor

/** The Thuzi.Badges route, presented by the started app's navigator, against stubs/badges. */
@RunWith(RobolectricTestRunner::class)
class BadgesSheetTest {

    /**
     * Started for each test instance; stopStub closes it after each test.
     */
    private val server = StubServer("stubs/badges/server.py", "tok-1")

    @After
    fun stopStub() = server.close()

    @Test
    fun theBadgesRouteListsTheAttendeesBadgesWithTheirImages() {
        loadContentColors()
        applyProjectContent()
        val store = AppDependencies.instance().inject<UrlParamResolver>().projectStore.thuziStore
        store.apiUrl.set("http://127.0.0.1:${server.port}/")
        store.userToken.set("tok-1")
        // The theme is set on the activity before setup, so views inflated during creation use the
        // app's style.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val origin = Fragment()
        // commitNow attaches the origin at once, so openRoute receives a fragment that is already
        // added.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, origin).commitNow()

        val route = AppDependencies.instance().inject<Json>().decodeFromString(
            Route.serializer(),
            """{"mode":"present","feature":{"key":{"name":"Thuzi.Badges","version":1},
               "params":{"screenNameAnalytics":{"screenName":"Badges"},"link":"badges"}}}""",
        )
        // The present mode adds the sheet to the origin's activity.
        AppDependencies.instance().inject<RouteNavigator>().openRoute(route, origin)
        // Runs pending main-looper work, so the sheet's fragment transaction completes before the
        // search below.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails the test if the route added no sheet or more than one.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BadgesSheetFragment>().single()

        // The stub's two badges with images (the one without is left out), each shown with its downloaded image.
        waitFor("the badges with their images") {
            // Polled because the images arrive asynchronously. Both rows must be bound and both
            // must show a drawable.
            sheet.binding.recycler.childCount == 2 && (0 until 2).all { holder(sheet, it)?.binding?.image?.drawable != null }
        }
        // Titles are read in adapter order.
        assertEquals(listOf("First steps", "Explorer"), (0 until 2).map { holder(sheet, it)!!.binding.title.text.toString() })
    }

    /**
     * The cast accepts null, which the recycler returns when no holder exists at that position.
     */
    private fun holder(sheet: BadgesSheetFragment, position: Int): BadgeAdapter.BadgeViewHolder? =
        sheet.binding.recycler.findViewHolderForAdapterPosition(position) as BadgeAdapter.BadgeViewHolder?
}
