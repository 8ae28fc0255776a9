/*
 * Tests the Thuzi.EventPass screen, created either directly by the FeatureResolver or by
 * presenting a route through the RouteNavigator, with and without a prior registerAttendee against
 * the thuzi stub. The @Before method loads content colors and project content before every test.
 * showEventPass builds the EventPassFragment, attaches it to a themed activity and drains the main
 * looper. decodedQrCode reads the barcode view's bitmap back through ZXing, so the tests compare
 * the encoded text rather than pixels. Registered runs expect the attendee code as both the QR
 * text and the subtitle, and the name in the footer. The unregistered run expects no bitmap, an
 * empty subtitle and a hidden footer.
 */
package com.allevan.thuzi.eventpass

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.RouteNavigator
import com.allevan.lorroren.navigation.route.Route
import app.feature.FeatureResolver
import app.layout2.EventPassFragment
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import testcontent.applyProjectContent
import testcontent.registerAttendee
import testcontent.loadContentColors

/** The event pass through the started app's feature resolver, after a registration against stubs/thuzi. */
@RunWith(RobolectricTestRunner::class)
class EventPassFeatureTest {

    private val server = StubServer("stubs/thuzi/server.py", "tok-1")

    @Before
    fun loadThemeAndProject() {
        loadContentColors()
        applyProjectContent()
    }

    @After
    fun stopStub() = server.close()

    private fun showEventPass(): EventPassFragment {
        // The cast fails the test if the resolver returns a different fragment type.
        val layout = AppDependencies.instance().inject<FeatureResolver>().createLayout(
            FeatureInfo(FeatureKey("Thuzi.EventPass", 1), Json.parseToJsonElement("""{"analytics":{"screenName":"Event pass"}}""")),
        ) as EventPassFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        // commitNow attaches the fragment at once, so its views exist before the looper is
        // drained.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        // Runs work the fragment posted while starting, so callers inspect the screen in its
        // settled state.
        shadowOf(Looper.getMainLooper()).idle()
        return layout
    }

    /** The text the shown QR code encodes, read back by ZXing; null when no code is shown. */
    private fun decodedQrCode(layout: EventPassFragment): String? {
        // The nullable cast gives null when the barcode view has no drawable. A drawable of
        // another type would fail the cast.
        val bitmap = (layout.binding.barcode.drawable as BitmapDrawable?)?.bitmap ?: return null
        // One ARGB int per pixel, row by row; a 300 by 300 bitmap gives 90000 entries.
        val pixels = IntArray(bitmap.width * bitmap.height)
        // The stride equals the width, so rows sit back to back in the array.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer turns luminance into black and white. decode throws when it finds no QR
        // code, so a drawn but unreadable code fails the test rather than returning null.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun registeredAttendeeSeesTheirQrCodeAndName() {
        registerAttendee(server.port)

        val layout = showEventPass()

        // The QR text and the subtitle show the same attendee code.
        assertEquals("PAX-ATTENDEE-42", decodedQrCode(layout))
        assertEquals("PAX-ATTENDEE-42", layout.binding.subtitle.text.toString())
        assertEquals("Ada", layout.binding.footer.text.toString())
    }

    @Test
    fun thePresentedEventPassFillsTheScreenWithItsQrCode() {
        // The registration happens before the route is opened, so the presented screen already has
        // a code to show.
        registerAttendee(server.port)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val origin = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, origin).commitNow()
        // Decoded with the app's injected Json, in the same way the navigator's routes are read.
        val route = AppDependencies.instance().inject<Json>().decodeFromString(
            Route.serializer(), """{"mode":"present","feature":{"key":{"name":"Thuzi.EventPass","version":1},"params":{"analytics":{"screenName":"Event pass"}}}}""",
        )

        AppDependencies.instance().inject<RouteNavigator>().openRoute(route, origin)
        // Lets the present transaction and layout finish before sizes are read.
        shadowOf(Looper.getMainLooper()).idle()

        val layout = activity.supportFragmentManager.fragments.filterIsInstance<EventPassFragment>().single()
        // In presented mode the fragment's view must span the full display width.
        assertEquals(activity.resources.displayMetrics.widthPixels, layout.requireView().width)
        // The card must be wider than the barcode it contains.
        assertTrue(layout.binding.card.width > layout.binding.barcode.width)
        assertEquals("PAX-ATTENDEE-42", decodedQrCode(layout))
    }

    @Test
    fun withoutRegistrationNoCodeAndNoNameAreShown() {
        // No registration was made, so the screen has no code to encode.
        val layout = showEventPass()

        assertNull(decodedQrCode(layout))
        assertEquals("", layout.binding.subtitle.text.toString())
        // The footer is hidden, not merely empty.
        assertEquals(View.GONE, layout.binding.footer.visibility)
    }
}
