/*
 * Has no id, so a() always returns a new n0_2 wrapping h1.d0_2.d applied to the SelectedSchedule
 * constants.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleState;

import descriptors.n0_2;

public final class SelectedScheduleSerializerProvider implements wr.a_2 {
    @Override
    public final Object a() {
        ScheduleState.Companion companion = ScheduleState.Companion;
        return new n0_2<>(h1.d0_2.d("com.allevan.event.scheduleItem.viewmodel.SelectedSchedule", SelectedSchedule.values()));
    }
}
