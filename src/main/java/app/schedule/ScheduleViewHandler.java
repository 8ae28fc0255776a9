/*
 * Turns a one-argument callback into a view switch on the schedule list or a label for an
 * interest, chosen by the kind fixed at construction. target holds the matching
 * ScheduleListViewModel or InterestsPickerEvent.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$ViewSelected;
import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel;
import com.allevan.event.scheduleItem.viewmodel.SelectedView;
import com.allevan.lorroren.interests.recipe.Interest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.interests.InterestsPickerEvent;

public final class ScheduleViewHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ScheduleViewHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = kind;
        Object t = target;
        switch (i) {
            case 0:
                ScheduleListViewModel scheduleListViewModel = (ScheduleListViewModel) t;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // true selects the Timeline view and false the List view.
                scheduleListViewModel.actionDispatcher.dispatch(new ScheduleAction$User$ViewSelected(booleanValue ? SelectedView.Timeline : SelectedView.List));
                return Unit.INSTANCE;
            default:
                InterestsPickerEvent interestsPickerEvent = (InterestsPickerEvent) t;
                Interest interest = (Interest) obj;
                Intrinsics.checkNotNullParameter(interest, "item");
                // The label is the repository's display name for the interest's analyticsName,
                // followed directly by its id in parentheses with no space; a display name Jazz
                // and id 7 give Jazz(7).
                return interestsPickerEvent.interestsRepository.displayName(interest.analyticsName) + "(" + interest.id + ")";
        }
    }
}
