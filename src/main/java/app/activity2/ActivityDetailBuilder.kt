/*
 * Builds the detail view data for one activity from its timed schedule items and the user's
 * favorites. Schedule items are sorted by start time, and each becomes a schedule entry marked as
 * a favorite when its schedule item id is in the favorites set. The activity's localized name,
 * subtitle and rich-text description, its labels and its matching tags are placed around that
 * schedule.
 */
package app.activity2

import detailview.DetailViewData as ActivityDetail
import app.modules.event.Activity2
import richtext.toRichText
import scheduledetail.createScheduleDetail as scheduleEntry
import localization.Localization
import localizedtext.getLocalized
import com.allevan.event.data.TimedScheduleItem
import com.allevan.lorroren.tags.DisplayableTag

internal class ActivityDetailBuilder(
    private val detail: Localization,
    private val name: String,
    private val flag: Boolean,
    private val tags: List<DisplayableTag>
) : suspend (Activity2, List<TimedScheduleItem>, Set<Long>, Set<Long>) -> ActivityDetail<Long> {

    override suspend fun invoke(
        activity: Activity2,
        items: List<TimedScheduleItem>,
        favorites: Set<Long>,
        tagFavorites: Set<Long>
    ): ActivityDetail<Long> {
        val w = activity
        val x = items
        val y = favorites
        val schedule = x.sortedWith(TimedScheduleComparator()).map { item ->
            val scheduleItem = item.scheduleItem
            val contains = y.contains(scheduleItem.itemId)
            scheduleEntry(
                scheduleItem,
                name,
                item.timeSlot,
                item.stage,
                contains,
                flag
            )
        }
        val h = detail
        val id = w.id
        // Only the displayable tags whose name appears in the activity's tags are kept, in the
        // order of the tags list. The last argument is a string built from the id: activity 7
        // gives activity_7_detail_primary.
        return ActivityDetail(
            id,
            h.getLocalized(w.name),
            w.subtitle?.let { h.getLocalized(it) },
            w.description?.let { d1 -> toRichText(h.getLocalized(d1)) },
            w.labels,
            schedule,
            tags.filter { w.tags.contains(it.name) },
            "activity_${id}_detail_primary"
        )
    }
}
