/*
 * Checks the account summary, account profile and unregistered-account widgets as rows of a widget
 * collection under Robolectric. Before each test it loads colours and project content, a widget
 * recipe and a config recipe. Tests set the Thuzi store's attendee and registered flag, show a
 * recipe instance by name, let the main looper settle, then read the rows by position and the
 * activity each button starts. The signed-out test also completes a sign-up against a local stub
 * server and then clears the registration while the same views stay on screen.
 */
package app.accountsummary

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.content3.UrlParamResolver
import com.allevan.lorroren.widgets.WidgetCollectionRecipe
import com.allevan.lorroren.widgets.kinds.UnregisteredAccountWidget
import com.allevan.thuzi.localstorage.Attendee
import com.allevan.thuzi.localstorage.thuziStore
import config.ConfigRecipeSource
import dependencies.AppDependencies
import dependencies.inject
import draremex.AccountProfileWidgetLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import registration.ThuziRegistrationManager
import stubs.StubServer
import testcontent.applyProjectContent
import testcontent.loadContentColors
import testcontent.loadRecipe
import testcontent.registerAttendee
import testcontent.showWidgetCollection

/** The account widgets in a widget collection of the started app, over Thuzi's account provider. */
@RunWith(RobolectricTestRunner::class)
class AccountWidgetsTest {

    private val container = AppDependencies.instance()
    /**
     * A getter, so each use reaches the Thuzi store through the injected resolver's project store.
     */
    private val store get() = container.inject<UrlParamResolver>().projectStore.thuziStore

    @Before
    fun loadContent() {
        loadContentColors()
        applyProjectContent()
        // The account instance's rows are, in order, summary, profile (e-mail then phone) and
        // unregistered; the unknown instance has one summary naming a provider key other than
        // Thuzi's.
        loadRecipe(
            container.inject<WidgetCollectionRecipe>("recipe"),
            """{"instances":{
              "account":{"widgets":[
                {"key":"LorroRen.Widget.AccountSummary","params":{"provider":{"key":{"name":"Thuzi.AccountProvider","version":1}},
                  "button":{"title":"Edit","onTap":{"routeLink":"profile","analytics":{"itemName":"Edit"}}}}},
                {"key":"LorroRen.Widget.AccountProfile","params":{"provider":{"key":{"name":"Thuzi.AccountProvider","version":1}},
                  "infoToDisplay":[{"label":"E-mail","key":"email"},{"label":"Phone","key":"phone"}]}},
                {"key":"LorroRen.Widget.UnregisteredAccount","params":{"description":"Sign up to save your schedule",
                  "button":{"title":"Sign up","onTap":{"routeLink":"profile","analytics":{"itemName":"Sign up"}}}}}]},
              "unknown":{"widgets":[
                {"key":"LorroRen.Widget.AccountSummary","params":{"provider":{"key":{"name":"Other.AccountProvider","version":1}},
                  "button":{"title":"Edit","onTap":{"routeLink":"profile","analytics":{"itemName":"Edit"}}}}}]}}}""",
        )
        // Both buttons' taps use the profile route link, which this config maps to an external
        // URL, so each click should start an activity with that URL as its data.
        loadRecipe(
            container.inject<ConfigRecipeSource>("recipe"),
            """{"routeLinks":{"profile":{"mode":"external","url":"https://account.example/me"}},"featureLinks":{}}""",
        )
    }

    /**
     * Ten rounds of running pending main-looper tasks with a 20 ms pause each give work finishing
     * elsewhere time to post its results before the assertions read the views.
     */
    private fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    @Test
    fun theWidgetsShowTheRegisteredAttendeeAndTheButtonsOpenTheirRoutes() {
        // The attendee replaces the one in a copy of the current state, leaving the state's other
        // fields as they were.
        store.state.set(store.state.get().copy(attendee = Attendee(firstName = "Ada", lastName = "Lovelace", email = "ada@example.org")))
        store.registered.set(true)
        val rows = showWidgetCollection("""{"name":"account","analytics":{"screenName":"Account"}}""").binding.widgetCollectionRecyclerView
        settle()
        val summary = rows.getChildAt(0) as AccountSummaryWidgetLayout
        val profile = rows.getChildAt(1) as AccountProfileWidgetLayout

        assertEquals("Ada Lovelace", summary.binding.name.text.toString())
        assertEquals("ada@example.org", summary.binding.email.text.toString())
        // The initials are the first letters of first and last name: Ada Lovelace gives AL.
        assertEquals("AL", summary.binding.initials.text.toString())
        // The e-mail row shows its value; the provider gives no phone, so that row stays hidden.
        val email = profile.rows.getChildAt(0) as LinearLayout
        assertEquals(listOf("E-mail", "ada@example.org"), (0..1).map { (email.getChildAt(it) as TextView).text.toString() })
        // Row 1 is the phone row, hidden because the attendee has no phone.
        assertEquals(View.GONE, profile.rows.getChildAt(1).visibility)

        summary.binding.button.performClick()
        // nextStartedActivity removes the intent it returns, so the next check sees only the
        // second button's activity.
        assertEquals("https://account.example/me", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        (rows.getChildAt(2) as UnregisteredAccountWidget).button.performClick()
        assertEquals("https://account.example/me", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun signedOutTheSummaryShowsThePlaceholderAndTheProfileNoRowUntilTheSignUpCompletes() {
        // Nothing is set in the store, so the collection shows its signed-out state.
        val rows = showWidgetCollection("""{"name":"account","analytics":{"screenName":"Account"}}""").binding.widgetCollectionRecyclerView
        settle()
        val summary = rows.getChildAt(0) as AccountSummaryWidgetLayout
        val profile = rows.getChildAt(1) as AccountProfileWidgetLayout
        assertEquals(View.GONE, summary.binding.name.visibility)
        assertNotNull(summary.binding.avatar.drawable)
        // Every profile row is hidden, whatever the number of info rows.
        assertEquals(listOf(View.GONE, View.GONE), (0 until profile.rows.childCount).map { profile.rows.getChildAt(it).visibility })

        // The sign-up completes (against stubs/thuzi) while the page is on screen: its widgets show the attendee.
        StubServer("stubs/thuzi/server.py", "tok-1").use { registerAttendee(it.port) }
        // The views shown before the sign-up are the ones checked, so they must follow the store's
        // change.
        settle()
        assertEquals("Ada Lovelace", summary.binding.name.text.toString())
        assertEquals(View.VISIBLE, profile.rows.getChildAt(0).visibility)

        // The registration is cleared (as an account deletion does): the summary is signed out, with no initials.
        container.inject<ThuziRegistrationManager>().clear()
        settle()
        // Signed out again, the name is hidden and the initials are emptied, not left as AL.
        assertEquals(listOf(View.GONE, ""), listOf(summary.binding.name.visibility, summary.binding.initials.text.toString()))
        assertNotNull(summary.binding.avatar.drawable)
    }

    @Test
    fun aProviderKeyWithNoProviderDrawsNoAccount() {
        // The store says registered, yet this instance names a provider key with nothing behind
        // it.
        store.registered.set(true)
        val rows = showWidgetCollection("""{"name":"unknown","analytics":{"screenName":"Account"}}""").binding.widgetCollectionRecyclerView
        settle()
        val summary = rows.getChildAt(0) as AccountSummaryWidgetLayout
        // The registered attendee is not shown, nor the signed-out placeholder.
        assertEquals("", summary.binding.name.text.toString())
        // Unlike the signed-out case, there is no placeholder avatar drawable.
        assertEquals(null, summary.binding.avatar.drawable)
    }
}
