/*
 * Forwards a Boolean toggle to the schedule list view model's layout provider as a
 * TappedMyInterests action and returns Unit.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction.User.TappedMyInterests;
import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InterestsToggleHandler implements Function1 {
    public final ScheduleListViewModel model;

    public InterestsToggleHandler(ScheduleListViewModel scheduleListViewModel) {
        this.model = scheduleListViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ScheduleListViewModel scheduleListViewModel = this.model;
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        scheduleListViewModel.getLayoutProvider().dispatch(new TappedMyInterests(booleanValue));
        return Unit.INSTANCE;
    }
}
