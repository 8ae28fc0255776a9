/*
 * Tests the Thuzi.CustomAnswer and Thuzi.VirtualAccessCard condition evaluators, each injected
 * from the container under its ConditionInfo key. The store helper replaces the whole ThuziState
 * in the project's thuzi store. The condition helper then parses JSON params and returns the
 * evaluator's match. The cases cover exact and "contains" answer matching, an unanswered question,
 * a held and an unheld card, a null card list and an unknown method.
 */
package com.allevan.thuzi.conditions

import app.conditions.ConditionException
import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import com.allevan.core.conditions.ConditionInfo
import com.allevan.thuzi.localstorage.ThuziState
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Thuzi's conditions on the attendee's stored state, by the keys the content uses. */
@RunWith(RobolectricTestRunner::class)
class ThuziConditionsTest {

    private val container = AppDependencies.instance()

    /**
     * The key selects which evaluator the container returns. The params are parsed from the
     * literal JSON text.
     */
    private fun condition(key: String, params: String): Boolean =
        container.inject<JsonConditionEvaluator>(ConditionInfo.Key(key)).matches(Json.parseToJsonElement(params))

    /**
     * Replaces every field of the stored state, so fields left out return to their ThuziState
     * defaults.
     */
    private fun store(state: ThuziState) =
        container.inject<UrlParamResolver>().projectStore.thuziStore.state.set(state)

    @Test
    fun customAnswerMatchesTheStoredAnswer() {
        store(ThuziState(answers = mapOf("ticketType" to "VIP weekend")))

        assertTrue(condition("Thuzi.CustomAnswer", """{"question":"ticketType","answer":"VIP weekend"}"""))
        // With no method the answer must match exactly, and "VIP" is only part of "VIP weekend".
        assertFalse(condition("Thuzi.CustomAnswer", """{"question":"ticketType","answer":"VIP"}"""))
        // With "contains", the stored "VIP weekend" contains "VIP", so the condition matches.
        assertTrue(condition("Thuzi.CustomAnswer", """{"question":"ticketType","answer":"VIP","method":"contains"}"""))
        // A question never answered matches nothing.
        assertFalse(condition("Thuzi.CustomAnswer", """{"question":"shirtSize","answer":"","method":"contains"}"""))
    }

    @Test
    fun virtualAccessCardMatchesAHeldCard() {
        store(ThuziState(virtualAccessCards = listOf("backstage")))

        assertTrue(condition("Thuzi.VirtualAccessCard", """{"cardId":"backstage"}"""))
        assertFalse(condition("Thuzi.VirtualAccessCard", """{"cardId":"vip-lounge"}"""))
        // A null card list matches no card id.
        store(ThuziState(virtualAccessCards = null))
        assertFalse(condition("Thuzi.VirtualAccessCard", """{"cardId":"backstage"}"""))
    }

    @Test
    fun unknownMethodIsAConditionError() {
        assertThrows(ConditionException::class.java) {
            // "startsWith" is not an accepted method, so evaluation throws ConditionException
            // instead of returning false.
            condition("Thuzi.CustomAnswer", """{"question":"ticketType","answer":"VIP","method":"startsWith"}""")
        }
    }
}
