/*
 * Opens the ticket wallet screen in a Robolectric activity and checks it against the calrerel stub
 * server. show builds the layout through the FeatureInitializer keyed Ticketing.DrareNo and adds
 * it to the activity's content view. It then hands the layout to RootViewState as the event
 * interceptor, which stop resets to null before closing the server. awaitUntil pumps the main
 * looper until a condition holds, because ticket loading, the logout dialog and navigation all
 * complete asynchronously. One test logs in through the store and confirms logout; the other
 * leaves the store empty and expects the wallet to be replaced by the login its featureLink names.
 */
package app.drareno.layout

import android.content.DialogInterface
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.content3.UrlParamResolver
import app.feature.FeatureInitializer
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.rootview.RootViewState
import com.allevan.pax.R
import com.allevan.ticketing.providers.calrerel.calrerelStore
import config.ConfigRecipeSource
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer

/** The ticket wallet screen (Ticketing.DrareNo) as the content opens it, against stubs/calrerel. */
@RunWith(RobolectricTestRunner::class)
class DrareNoLayoutTest {

    private val server = StubServer("stubs/calrerel/server.py")
    private val container = AppDependencies.instance()
    private val store get() = container.inject<UrlParamResolver>().projectStore.calrerelStore

    @After
    fun stop() {
        // Undoes the interceptEvent call made in show, so a later test does not start with this
        // test's layout still set.
        RootViewState().interceptEvent(null)
        server.close()
    }

    /** The wallet built by the feature the content names, shown in an activity. */
    private fun show(): Fragment {
        // featureLink "ticketsLogin" is the key the second test defines under featureLinks, naming
        // the screen the wallet opens when no token is stored.
        val params = Json.parseToJsonElement(
            """{"provider":{"key":{"name":"Ticketing.Provider.Calrerel","version":1},"params":{"apiUrl":"http://127.0.0.1:${server.port}/"}},
               "featureLink":"ticketsLogin","analytics":{"screenName":"My tickets"}}""",
        )
        val layout = container.inject<FeatureInitializer>(FeatureKey("Ticketing.DrareNo", 1)).createLayout(params)
        // The theme is set on the activity before setup, so its views inflate with the app theme.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        // commitNow attaches the fragment synchronously, so requireView works as soon as show
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        RootViewState().interceptEvent(layout)
        return layout
    }

    private fun awaitUntil(check: () -> Boolean) {
        // At most 300 rounds of idling plus a 10 ms sleep, so roughly 3 seconds, before the test
        // fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        error("condition not reached")
    }

    /**
     * The !! turns a missing ticket container into an immediate NullPointerException instead of a
     * later assertion failure.
     */
    private fun Fragment.tickets() = requireView().findViewById<LinearLayout>(R.id.drareNoTickets)!!

    @Test
    fun walletShowsEachTicketWithItsQrCodeAndLogsOutAfterConfirmation() {
        store.email.set("fan@example.com")
        store.calrerelToken.set("member-token-7")
        val wallet = show()
        // Waits until two ticket rows have been built, one per ticket returned for this token.
        awaitUntil { wallet.tickets().childCount == 2 }
        val first = wallet.tickets().getChildAt(0)
        assertEquals("Weekend pass", first.findViewById<TextView>(R.id.ticketPrimaryTitle)!!.text.toString())
        assertNotNull(first.findViewById<ImageView>(R.id.ticketQrCode)!!.drawable)

        // Logout asks for confirmation first: the dialog has to appear and its positive button be
        // clicked before the token is cleared.
        wallet.requireView().findViewById<TextView>(R.id.drareNoLogout)!!.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits on the store, not the view, because the token is cleared asynchronously; the row
        // count is then checked once.
        awaitUntil { store.calrerelToken.get() == null }
        assertEquals(0, wallet.tickets().childCount)
    }

    @Test
    fun withoutLoginTheWalletOpensTheLoginItsFeatureLinkNames() {
        // Writes a links file whose "ticketsLogin" entry is an onboarding feature with one
        // calrerel login page, so the wallet has a target to open.
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-links").apply { mkdirs() }
        val loginPage = """{"id":"calrerel-login","key":{"name":"Ticketing.Calrerel.Login","version":1},
            "params":{"apiUrl":"http://127.0.0.1:${server.port}/","magicLink":"allevanpax://calrerel","images":{"enterEmail":"a.png","emailSent":"b.png"}}}"""
        File(folder, "links.json").writeText(
            """{"routeLinks":{},"featureLinks":{"ticketsLogin":{"key":{"name":"LorroRen.Onboarding","version":1},"params":{"pages":[$loginPage]}}}}""",
        )
        // Loads the links through the recipe source before show, so the link resolves when the
        // wallet first runs.
        runBlocking { container.inject<ConfigRecipeSource>("recipe").loadFromFile(folder) }
        val wallet = show()
        val manager = wallet.parentFragmentManager
        // !== compares identity: the wait ends once any other fragment occupies the content
        // container.
        awaitUntil { manager.findFragmentById(android.R.id.content) !== wallet }
        assertEquals("OnboardingFragment", manager.findFragmentById(android.R.id.content)!!.javaClass.simpleName)
        // The token stays null, since nothing in this test logs in.
        assertNull(store.calrerelToken.get())
    }
}
