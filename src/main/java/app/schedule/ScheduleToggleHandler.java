/*
 * Handles a one-argument callback in one of two ways, set by the kind fixed at construction. Kind
 * 0 dispatches a TappedMySchedule action carrying the Boolean to a ScheduleListViewModel. Any
 * other kind passes the target and an Integer to d0.z_2.h and returns its result.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedMySchedule;
import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScheduleToggleHandler implements Function1 {
    public final int kind;
    /**
     * Its type depends on kind: a ScheduleListViewModel for 0, a d0.r_2 otherwise; a mismatch
     * fails with ClassCastException on the first call.
     */
    public final Object target;

    public ScheduleToggleHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = kind;
        Object t = target;
        switch (i) {
            case 0:
                ScheduleListViewModel scheduleListViewModel = (ScheduleListViewModel) t;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                scheduleListViewModel.actionDispatcher.dispatch(new ScheduleAction$User$TappedMySchedule(booleanValue));
                return Unit.INSTANCE;
            default:
                return d0.z_2.h((d0.r_2) t, (Integer) obj);
        }
    }
}
