package scheduledetails

import app.timeslot.toTimeSlot
import com.allevan.event.timeSlot.TimeSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import suppliers.DatabaseSupplier

/** The time slot of a schedule item in the event database (its first one; null when it has none). */
class ScheduleDetailsRepository(private val database: DatabaseSupplier) {
    fun getFlow(scheduleItemId: Long): Flow<TimeSlot?> =
        database.get().filterNotNull()
            .map { db -> db.syncDao().loadItems(scheduleItemId)?.firstOrNull()?.toTimeSlot() }
            .flowOn(Dispatchers.IO)
}
