/*
 * Module-internal singleton factory returning a new ScheduleItemDetailFeature on each invocation.
 */
package schedule

import scheduledetail.ScheduleItemDetailFeature

internal object ScheduleDetailFactoryReference : () -> ScheduleItemDetailFeature {
    override fun invoke(): ScheduleItemDetailFeature {
        return ScheduleItemDetailFeature()
    }
}
