/*
 * Receives a selected TimelineAdapter.TimelineEvent and asks the fragment to add it to or remove
 * it from My Schedule, chosen by the event's isInMySchedule flag; both actions carry the event's
 * id, title and start time.
 */
package app.schedule.ui;

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction.User.TappedAddToMySchedule;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction.User.TappedRemoveFromMySchedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.time.ZonedDateTime;

/**
 * The raw Function1 type makes invoke take Object, so an argument that is not a TimelineEvent
 * fails with ClassCastException at the cast below.
 */
public final class SelectedItemToggleListener implements Function1 {
    public final ScheduleListFragment fragment;

    public SelectedItemToggleListener(ScheduleListFragment scheduleListFragment) {
        this.fragment = scheduleListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TimelineAdapter.TimelineEvent timelineEvent = (TimelineAdapter.TimelineEvent) obj;
        Intrinsics.checkNotNullParameter(timelineEvent, "selectedItem");
        // The screen takes the actions itself (ScheduleListFragment.dispatch).
        ScheduleListFragment model = this.fragment;
        // The flag is read from the event as delivered, e.g. an event with isInMySchedule true and
        // id 42 yields TappedRemoveFromMySchedule(42, title, time).
        boolean isInMySchedule = timelineEvent.isInMySchedule();
        long scheduleItemId = timelineEvent.getId();
        String itemName = timelineEvent.getTitle();
        ZonedDateTime startDateTime = timelineEvent.getTime();
        // Toggles the selected item in My Schedule
        if (isInMySchedule) {
            model.dispatch(new TappedRemoveFromMySchedule(scheduleItemId, itemName, startDateTime));
        } else {
            model.dispatch(new TappedAddToMySchedule(scheduleItemId, itemName, startDateTime));
        }
        return Unit.INSTANCE;
    }
}
