package app.timeslot2

/**
 * Stores and loads time slots; loading is by the schedule item id they belong to.
 */
public interface ScheduleDataSource {
    public fun publishItems(items: ArrayList<TimeSlotEntity>)
    /**
     * A null result is distinct from an empty list, so callers must handle both.
     */
    public fun loadItems(scheduleItemId: Long): ArrayList<TimeSlotEntity>?
}
