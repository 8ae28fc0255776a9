/*
 * Checks the event favourites conditions and counters resolved from the app container. Each
 * condition reads one id field from its JSON parameters and reports whether that id is in its
 * list, both now through matches and over time through toFlow. MySchedule and MyActivities hold
 * Long ids, MyPerformers holds String ids, and each list is stored separately in the project
 * storage.
 */
package com.allevan.event

import app.conditions.ConditionException
import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import app.favorites.FavoritesFilter
import app.favorites.FavoritesStorage
import app.favorites.ItemIdentifiable
import com.allevan.core.conditions.ConditionInfo
import com.allevan.lorroren.counter.Counter
import com.allevan.lorroren.counter.CounterProvider
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventFavoritesTest {

    private class Item<T>(override val itemId: T) : ItemIdentifiable<T>

    /**
     * Conditions are bound under ConditionInfo.Key of their name.
     */
    private fun condition(name: String): JsonConditionEvaluator = AppDependencies.instance().inject(ConditionInfo.Key(name))

    /**
     * The cast is unchecked. The caller's T must match the list's id type, Long or String, or a
     * mismatch shows only when elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> favorites(list: String): FavoritesFilter<T> =
        AppDependencies.instance().inject<FavoritesFilter<*>>(list) as FavoritesFilter<T>

    @Test
    fun isInMyScheduleFollowsTheFavourites() = runBlocking {
        val condition = condition("Event.IsInMySchedule")
        val params = Json.parseToJsonElement("""{"scheduleItemId":12}""")
        /**
         * Expects MySchedule not to hold 12 when the test starts.
         */
        assertFalse(condition.matches(params))

        /**
         * take(2) expects the current value false, then true after the add. yield lets the async
         * collector start collecting before addItem runs on the same runBlocking thread; without
         * it, the first value could already be true.
         */
        val changes = async { condition.toFlow(params).take(2).toList() }
        yield()
        favorites<Long>("MySchedule").addItem(Item(12L))

        assertEquals(listOf(false, true), changes.await())
        assertTrue(condition.matches(params))
    }

    @Test
    fun isInMyPerformersFlowFollowsTheFavourites() = runBlocking {
        val params = Json.parseToJsonElement("""{"performerId":"p9"}""")
        val changes = async { condition("Event.IsInMyPerformers").toFlow(params).take(2).toList() }
        yield()
        favorites<String>("MyPerformers").addItem(Item("p9"))

        assertEquals(listOf(false, true), changes.await())
    }

    @Test
    fun isInMyPerformersAndIsInMyActivitiesReadTheirOwnLists() {
        val performer = Json.parseToJsonElement("""{"performerId":"p7"}""")
        val activity = Json.parseToJsonElement("""{"activityId":3}""")
        favorites<String>("MyPerformers").addItem(Item("p7"))

        assertTrue(condition("Event.IsInMyPerformers").matches(performer))
        // Adding p7 to MyPerformers must leave MyActivities unaffected.
        assertFalse(condition("Event.IsInMyActivities").matches(activity))
        favorites<Long>("MyActivities").addItem(Item(3L))
        // first() on the flow gives the current answer, true once activity 3 is added.
        assertTrue(runBlocking { condition("Event.IsInMyActivities").toFlow(activity).first() })
    }

    @Test
    fun favouritesAreStoredPerListInTheProjectStorage() {
        favorites<Long>("MySchedule").addItem(Item(5L))
        favorites<Long>("MySchedule").addItem(Item(9L))
        // Adding 5 and 9 and then removing 5 leaves only 9, stored as the text "[9]" under the
        // list's key.
        favorites<Long>("MySchedule").removeItem(Item(5L))

        val project = AppDependencies.instance().inject<UrlParamResolver>().projectStore
        assertEquals("[9]", project.localStorageContainer[FavoritesStorage.of(project).keyOf("MySchedule")])
        assertEquals(setOf(9L), favorites<Long>("MySchedule").favorites)
        assertTrue(favorites<Long>("MyActivities").favorites.isEmpty())
    }

    @Test
    fun countersCountTheirFavourites() = runBlocking {
        favorites<Long>("MySchedule").addItem(Item(1L))
        favorites<Long>("MySchedule").addItem(Item(2L))
        favorites<String>("MyPerformers").addItem(Item("p1"))
        val counters = AppDependencies.instance().inject<CounterProvider>()
        // An empty predicate object, so each counter counts its whole list.
        val noPredicate = Json.parseToJsonElement("{}")

        // MySchedule holds 1 and 2, so its counter creates 2; MyActivities gets none and creates
        // 0.
        assertEquals(2, counters.resolve(Counter.Key("MySchedule"), noPredicate)!!.create())
        assertEquals(1, counters.resolve(Counter.Key("MyPerformers"), noPredicate)!!.create())
        assertEquals(0, counters.resolve(Counter.Key("MyActivities"), noPredicate)!!.create())
    }

    /**
     * The parameters have activityId but no scheduleItemId, so matches throws a
     * ConditionException.
     */
    @Test(expected = ConditionException::class)
    fun aConditionWithoutItsIdIsAnError() {
        condition("Event.IsInMySchedule").matches(Json.parseToJsonElement("""{"activityId":3}"""))
    }
}
