/*
 * Singleton factory that creates a new ScheduleFeature on every call.
 */
package schedule

import com.allevan.event.scheduleItem.ScheduleFeature

object ScheduleItemFactoryReference : () -> ScheduleFeature {

    override fun invoke(): ScheduleFeature = ScheduleFeature()
}
