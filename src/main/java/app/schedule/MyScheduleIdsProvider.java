/*
 * Returns by id an n0_2 wrapping r0_2.a for 0, the current primary accent colour for 1, and a new
 * r1_2(0) for any other id.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction;
import com.allevan.lorroren.color.ColorScope;

import descriptors.n0_2;
import descriptors.r0_2;

import app.render2.r1_2;

public final class MyScheduleIdsProvider implements wr.a_2 {
    /** Selects which value {@link #a()} produces. */
    public final int id;

    public MyScheduleIdsProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0:
                ScheduleAction.MyScheduleIdsUpdated.Companion companion = ScheduleAction.MyScheduleIdsUpdated.Companion;
                return new n0_2(r0_2.a);
            case 1:
                return ColorScope.Companion.current().accent.primary;
            default:
                // Negative ids and ids from 2 upward all reach this branch, and each call creates
                // a separate r1_2 instance.
                return new r1_2(0);
        }
    }
}
