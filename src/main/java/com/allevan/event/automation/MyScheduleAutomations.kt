package com.allevan.event.automation

import analytics.AnalyticsTracker
import app.automation.BaseAutomation
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.schedule2.ScheduleItemRepository
import com.allevan.core.automation.AutomationKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The event automations keep My Activities and My Schedule in step: each follows one of the two favourites lists
 * from its current ids on and, for each id added or removed, updates the other list through the schedule items of
 * the event database. The content switches each on by its key in `eventFeatureInfo.automations`.
 */
abstract class MyScheduleSyncAutomation(
    protected val myActivities: FavoritesFilter<Long>,
    protected val mySchedule: FavoritesFilter<Long>,
    protected val scheduleItems: ScheduleItemRepository,
    private val scope: CoroutineScope,
    // Taken by every automation's binding; what the automations report to analytics is not known.
    protected val tracker: AnalyticsTracker,
) : BaseAutomation() {

    /** Follows [list]: each id [added] to it (or removed from it, when false) after the current ones goes to [onChange]. */
    protected fun follow(list: FavoritesFilter<Long>, added: Boolean, onChange: suspend (Long) -> Unit) {
        scope.launch {
            var previous: Set<Long>? = null
            list.favoritesFlow.collect { current ->
                previous?.let { before -> (if (added) current - before else before - current).forEach { onChange(it) } }
                previous = current
            }
        }
    }

    protected data class Id(override val itemId: Long) : ItemIdentifiable<Long>
}

/** An activity added to My Activities has all its schedule items added to My Schedule. */
class AddActivityToMyScheduleAutomation(
    myActivities: FavoritesFilter<Long>, mySchedule: FavoritesFilter<Long>, scheduleItems: ScheduleItemRepository,
    scope: CoroutineScope, tracker: AnalyticsTracker,
) : MyScheduleSyncAutomation(myActivities, mySchedule, scheduleItems, scope, tracker) {
    override fun execute() = follow(myActivities, added = true) { activityId ->
        scheduleItems.getScheduleItemsForActivity(activityId).first().forEach { mySchedule.addItem(it) }
    }

    companion object {
        val key = AutomationKey("Event.AddActivityToMySchedule")
    }
}

/** An activity removed from My Activities has all its schedule items removed from My Schedule. */
class RemoveActivityFromMyScheduleAutomation(
    myActivities: FavoritesFilter<Long>, mySchedule: FavoritesFilter<Long>, scheduleItems: ScheduleItemRepository,
    scope: CoroutineScope, tracker: AnalyticsTracker,
) : MyScheduleSyncAutomation(myActivities, mySchedule, scheduleItems, scope, tracker) {
    override fun execute() = follow(myActivities, added = false) { activityId ->
        scheduleItems.getScheduleItemsForActivity(activityId).first().forEach { mySchedule.removeItem(it) }
    }

    companion object {
        val key = AutomationKey("Event.RemoveActivityFromMySchedule")
    }
}

/** A schedule item added to My Schedule has its activity added to My Activities. */
class AddScheduleItemActivityAutomation(
    myActivities: FavoritesFilter<Long>, mySchedule: FavoritesFilter<Long>, scheduleItems: ScheduleItemRepository,
    scope: CoroutineScope, tracker: AnalyticsTracker,
) : MyScheduleSyncAutomation(myActivities, mySchedule, scheduleItems, scope, tracker) {
    override fun execute() = follow(mySchedule, added = true) { itemId ->
        scheduleItems.getScheduleItemById(itemId).first()?.let { myActivities.addItem(Id(it.activityId)) }
    }

    companion object {
        val key = AutomationKey("Event.AddScheduleItemActivity")
    }
}

/** The last of an activity's schedule items removed from My Schedule takes the activity out of My Activities. */
class RemoveScheduleItemActivityAutomation(
    myActivities: FavoritesFilter<Long>, mySchedule: FavoritesFilter<Long>, scheduleItems: ScheduleItemRepository,
    scope: CoroutineScope, tracker: AnalyticsTracker,
) : MyScheduleSyncAutomation(myActivities, mySchedule, scheduleItems, scope, tracker) {
    override fun execute() = follow(mySchedule, added = false) { itemId ->
        val activityId = scheduleItems.getScheduleItemById(itemId).first()?.activityId ?: return@follow
        if (scheduleItems.getScheduleItemsForActivity(activityId).first().none { mySchedule.contains(it.itemId) }) {
            myActivities.removeItem(Id(activityId))
        }
    }

    companion object {
        val key = AutomationKey("Event.RemoveScheduleItemActivity")
    }
}
