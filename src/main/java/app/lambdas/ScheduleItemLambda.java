/*
 * One consumer class serves three callbacks chosen by the int given at construction, and the
 * captured object is cast differently in each branch. Branches 0 and 1 set accessibility semantics
 * on a receiver from a captured string. Every other value treats the captured object as a
 * ScheduleListFragment and turns a tapped schedule row into an add or remove action sent to its
 * view model.
 */
package app.lambdas;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedAddToMySchedule;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedRemoveFromMySchedule;
import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem;
import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel;

import java.time.ZonedDateTime;

import app.schedule.ui.ScheduleListFragment;

import semantics.SemanticsReceiver;
import semantics.SemanticsSetters;

public final class ScheduleItemLambda implements functions.Consumer {
    /**
     * Selects the branch in invoke. The captured object must have that branch's expected type, or
     * the cast throws ClassCastException.
     */
    public final int arity;
    public final Object captured;

    public ScheduleItemLambda(Object obj, int i) {
        this.arity = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.arity) {
            case 0:
                String str = (String) this.captured;
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                SemanticsSetters.setContentDescription(receiver, str);
                // Branch 0 also sets a role, which branch 1 does not.
                SemanticsSetters.setRole(receiver, 5);
                return common.Unit.INSTANCE;
            case 1:
                String description = (String) this.captured;
                // A null captured string becomes an empty description instead of being passed on
                // as null.
                SemanticsSetters.setContentDescription((SemanticsReceiver) obj, description == null ? "" : description);
                return common.Unit.INSTANCE;
            default:
                ScheduleListFragment fragment = (ScheduleListFragment) this.captured;
                ScheduleListItem.ScheduleItemRow it = (ScheduleListItem.ScheduleItemRow) obj;
                ScheduleListViewModel model = fragment.getViewModel();
                boolean inMySchedule = it.inMySchedule;
                long id = it.id;
                String name = it.name;
                ZonedDateTime start = it.timing.start;
                events.ActionSink actions = model.actions;
                // The row's current membership picks the action: a row already in the schedule
                // sends a remove, otherwise an add, and each action carries the row's id, name and
                // start time.
                if (inMySchedule) {
                    actions.send(new ScheduleAction$User$TappedRemoveFromMySchedule(id, name, start));
                } else {
                    actions.send(new ScheduleAction$User$TappedAddToMySchedule(id, name, start));
                }
                return common.Unit.INSTANCE;
        }
    }
}
