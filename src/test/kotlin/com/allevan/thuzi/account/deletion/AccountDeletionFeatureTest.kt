/*
 * Robolectric tests for the Thuzi.AccountDeletion feature against a stub that logs each request
 * body to a temporary file. Before each test the colors and the project content are applied.
 * deleteAccount resolves the fragment, attaches it to a themed activity, clicks delete and waits
 * for the view model's first non-null result. With a registered attendee the request carries the
 * stored id and email, and the store ends signed out. With nothing stored the result is FAIL and
 * no request is sent.
 */
package com.allevan.thuzi.account.deletion

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.account.deletion.AccountDeletionFragment
import app.account.deletion.AccountDeletionViewModel
import app.content3.UrlParamResolver
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import com.allevan.thuzi.localstorage.Attendee
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testcontent.applyProjectContent
import testcontent.loadContentColors
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.io.File

/** The account deletion screen through the started app's feature resolver, against stubs/accountdeletion. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionFeatureTest {

    /**
     * A fresh log file and stub for every test, so each test reads only its own requests.
     */
    private val log: File = File.createTempFile("accountdeletion", ".log")
    private val server = StubServer("stubs/accountdeletion/server.py", log.path)
    private val container = AppDependencies.instance()

    @Before
    fun loadThemeAndProject() {
        loadContentColors()
        // Requests are signed with the current project's name.
        applyProjectContent()
    }

    @After
    fun stopStub() = server.close()

    /**
     * apiUrl points at the stub's port, so the deletion request reaches it.
     */
    private fun deleteAccount(): AccountDeletionViewModel.Result {
        val params = """{"apiUrl":"http://127.0.0.1:${server.port}/account/delete","analytics":{"screenName":"Delete account"}}"""
        val layout = container.inject<FeatureResolver>().createLayout(
            FeatureInfo(FeatureKey("Thuzi.AccountDeletion", 1), Json.parseToJsonElement(params)),
        ) as AccountDeletionFragment
        // The AppTheme is set before setup so that the fragment can inflate under it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        // commitNow attaches the fragment synchronously, so deleteButton exists before the click.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        layout.deleteButton.performClick()
        // Waits up to 10 seconds for the first non-null result and throws on timeout.
        val result = runBlocking { withTimeout(10_000) { layout.viewModel.resultState.filterNotNull().first() } }
        // Runs whatever is still queued on the main looper before the caller checks the store.
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun registeredAttendeesAccountIsDeletedAndSignedOut() {
        // Seeds the attendee id, token, registered flag and an attendee email, copying the rest of
        // the current state.
        val store = container.inject<UrlParamResolver>().projectStore.thuziStore
        store.attendeeId.set("a-42")
        store.userToken.set("tok-1")
        store.registered.set(true)
        store.state.set(store.state.get().copy(attendee = Attendee(email = "ada@example.org")))

        assertEquals(AccountDeletionViewModel.Result.SUCCESS, deleteAccount())

        // Exactly one request must have been logged, and its body carries the stored attendee id
        // and email.
        val body = Json.parseToJsonElement(log.readLines().single()).jsonObject["body"]!!.jsonObject
        assertEquals("a-42", body["attendee_id"]!!.jsonPrimitive.content)
        assertEquals("ada@example.org", body["email"]!!.jsonPrimitive.content)
        val signedOut = container.inject<UrlParamResolver>().projectStore.thuziStore
        // Success clears the registration, the token and the attendee id from the store.
        assertFalse(signedOut.registered.get())
        assertNull(signedOut.userToken.get())
        assertNull(signedOut.attendeeId.get())
    }

    @Test
    fun withoutARegisteredAttendeeTheDeletionFails() {
        // With no attendee stored, the deletion reports FAIL and the stub logs nothing.
        assertEquals(AccountDeletionViewModel.Result.FAIL, deleteAccount())
        assertTrue(log.readLines().isEmpty())
    }
}
