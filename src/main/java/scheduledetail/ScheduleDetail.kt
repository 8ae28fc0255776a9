package scheduledetail

import com.allevan.event.scheduleItem.ScheduleItem
import com.allevan.event.stage.Stage
import com.allevan.event.timeSlot.TimeSlot
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The schedule entry of a detail page: the item's day and time (in the time slot's zone), its stage, whether it is
 * in My Schedule, and whether editing is locked (a redirect page). [screenName] names the page the entry is on.
 */
data class ScheduleDetail(
    val scheduleItemId: Long,
    val screenName: String,
    val day: String?,
    val time: String?,
    val stage: String?,
    val isFavourite: Boolean,
    val locked: Boolean,
)

private val dayFormat = DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.getDefault())
private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

fun createScheduleDetail(
    item: ScheduleItem,
    screenName: String,
    timeSlot: TimeSlot?,
    stage: Stage?,
    isFavourite: Boolean,
    locked: Boolean,
): ScheduleDetail {
    val start = timeSlot?.startDate?.format(timeFormat)
    val end = timeSlot?.endDate?.format(timeFormat)
    return ScheduleDetail(
        item.itemId,
        screenName,
        timeSlot?.dayOfEvent?.format(dayFormat),
        start?.let { if (end != null) "$it - $end" else it },
        stage?.name,
        isFavourite,
        locked,
    )
}
