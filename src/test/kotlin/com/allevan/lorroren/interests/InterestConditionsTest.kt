/*
 * Checks the two interest conditions against the interest set kept in the project store.
 * IsAnInterest needs an interestId and matches when that id is selected. NoInterest takes no
 * params and matches an empty selection. The selected getter resolves the store afresh on each
 * read, and the selection is written there as JSON.
 */
package com.allevan.lorroren.interests

import app.conditions.ConditionException
import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import com.allevan.core.conditions.ConditionInfo
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterestConditionsTest {

    private fun condition(name: String): JsonConditionEvaluator =
        AppDependencies.instance().inject(ConditionInfo.Key(name))

    private val selected get() = AppDependencies.instance().inject<UrlParamResolver>().projectStore.interestsStorage.interests

    @Test
    fun conditionsFollowTheSelectedInterests() {
        val isMusic = condition("LorroRen.IsAnInterest")
        val noInterest = condition("LorroRen.NoInterest")
        val params = Json.parseToJsonElement("""{"interestId":"music"}""")
        assertFalse(isMusic.matches(params))
        assertTrue(noInterest.matches(null))

        selected.set(setOf("music", "food"))

        assertTrue(isMusic.matches(params))
        assertFalse(noInterest.matches(null))
        runBlocking {
            // The first value of the flow form agrees with matches for the same selection.
            assertTrue(isMusic.toFlow(params).first())
            assertFalse(noInterest.toFlow(null).first())
        }
    }

    @Test
    fun theSelectionIsStoredAsJsonInTheProjectStorage() {
        selected.set(setOf("art"))
        val storage = AppDependencies.instance().inject<UrlParamResolver>().projectStore
        // The raw entry under the interests key is the JSON array text, and a fresh
        // InterestsStorage over the same store decodes it back to the set.
        assertEquals("""["art"]""", storage.localStorageContainer[storage.interestsStorage.keyOf("interests")])
        assertEquals(setOf("art"), InterestsStorage(storage).interests.get())
    }

    @Test(expected = ConditionException::class)
    fun isAnInterestWithoutInterestIdIsAnError() {
        // An empty object has no interestId, which matches rejects with ConditionException.
        condition("LorroRen.IsAnInterest").matches(JsonObject(emptyMap()))
    }
}
