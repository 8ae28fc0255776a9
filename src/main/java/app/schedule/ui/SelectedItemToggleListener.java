package app.schedule.ui;

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction.User.TappedAddToMySchedule;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction.User.TappedRemoveFromMySchedule;
import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel;

import ir.e0_2;
import wr.l_2;
import xr.m_2;

import java.time.ZonedDateTime;

/**
 * Turns a tapped timeline item into an add or remove action for My Schedule.
 */
public final class SelectedItemToggleListener implements l_2 {
    public final ScheduleListFragment fragment;

    public SelectedItemToggleListener(ScheduleListFragment scheduleListFragment) {
        this.fragment = scheduleListFragment;
    }

    @Override
    public final Object i(Object obj) {
        TimelineAdapter.TimelineEvent timelineEvent = (TimelineAdapter.TimelineEvent) obj;
        es.j_2<Object>[] kPropertyArr = ScheduleListFragment.delegatedProperties;
        m_2.e(timelineEvent, "selectedItem");
        ScheduleListViewModel model = this.fragment.getModel();
        // The choice follows the flag carried in the event, not a fresh lookup, so the event must
        // reflect current membership. Both actions carry the same ID, name and start time.
        boolean isInMySchedule = timelineEvent.isInMySchedule;
        long scheduleItemId = timelineEvent.scheduleItemId;
        String itemName = timelineEvent.itemName;
        ZonedDateTime startDateTime = timelineEvent.startDateTime;
        // Toggles the selected item in My Schedule
        if (isInMySchedule) {
            model.layoutProvider.dispatch(new TappedRemoveFromMySchedule(scheduleItemId, itemName, startDateTime));
        } else {
            model.layoutProvider.dispatch(new TappedAddToMySchedule(scheduleItemId, itemName, startDateTime));
        }
        return e0_2.a;
    }
}
