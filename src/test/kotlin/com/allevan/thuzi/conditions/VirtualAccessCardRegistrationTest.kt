/*
 * Checks that registerAttendee against the thuzi stub makes Thuzi.VirtualAccessCard hold for
 * "backstage" but not for "vip-lounge", where neither held before. The holds helper injects the
 * evaluator by its key and builds its cardId params.
 */
package com.allevan.thuzi.conditions

import app.conditions2.JsonConditionEvaluator
import com.allevan.core.conditions.ConditionInfo
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import testcontent.registerAttendee

/** The registration stores the cards the attendee API lists, so `Thuzi.VirtualAccessCard` holds for them. */
@RunWith(RobolectricTestRunner::class)
class VirtualAccessCardRegistrationTest {

    private val server = StubServer("stubs/thuzi/server.py", "tok-1")

    @After
    fun stopStub() = server.close()

    private fun holds(cardId: String): Boolean =
        AppDependencies.instance().inject<JsonConditionEvaluator>(ConditionInfo.Key("Thuzi.VirtualAccessCard"))
            .matches(Json.parseToJsonElement("""{"cardId":"$cardId"}"""))

    @Test
    fun registrationGivesTheAttendeesCards() {
        // Before registration no card is stored, so the condition fails.
        assertFalse(holds("backstage"))

        registerAttendee(server.port)

        assertTrue(holds("backstage"))
        // A card id other than the listed one stays unmatched after registration.
        assertFalse(holds("vip-lounge"))
    }
}
