package app.activity2

import app.activitydetail.ActivityDetail
import app.modules.event.Activity2
import app.richtext.toRichText
import app.schedule.scheduleEntry
import app.text.localize
import com.allevan.event.data.TimedScheduleItem
import com.allevan.lorroren.tags.DisplayableTag

internal class ActivityDetailBuilder(
    private val detail: ActivityDetailViewModel,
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
        // Schedule entries are ordered by time slot. Each one is marked by whether its schedule
        // item id is in favorites.
        val schedule = x.sortedWith(TimedScheduleComparator()).map { item ->
            val scheduleItem = item.scheduleItem
            val contains = y.contains(scheduleItem.id)
            scheduleEntry(
                scheduleItem,
                name,
                item.timeSlot,
                item.stage,
                contains,
                flag
            )
        }
        val h = detail.localization
        val id = w.id
        // Only tags whose name appears in the activity's tags are kept. The last argument is an id
        // string such as activity_42_detail_primary.
        return ActivityDetail(
            id,
            localize(h, w.name),
            w.subtitle?.let { localize(h, it) },
            w.description?.let { d1 -> toRichText(localize(h, d1)) },
            w.labels.joinToString(),
            schedule,
            tags.filter { w.tags.contains(it.name) },
            "activity_${id}_detail_primary"
        )
    }
}
