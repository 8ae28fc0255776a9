package app.timeslot2

/**
 * Start and end texts may be absent; the day text is always present.
 */
public data class TimeSlotEntity(
    val id: Long,
    val scheduleItemId: Long,
    val dayOfEventText: String,
    val startDateText: String?,
    val endDateText: String?
)
