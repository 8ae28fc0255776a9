package app.schedule.ui;

import com.allevan.event.scheduleItem.viewmodel.ScheduleItemsState.Content2;

import ir.e0_2;
import wr.a_2;

/**
 * Finds the current item's index in the items captured at construction and passes it to the list's
 * j0. Later content changes need a new instance.
 */
public final class ScrollToItemAction implements a_2 {
    public final ScheduleListFragment fragment;
    public final Content2 content;

    public ScrollToItemAction(ScheduleListFragment scheduleListFragment, Content2 content2) {
        this.fragment = scheduleListFragment;
        this.content = content2;
    }

    @Override
    public final Object a() {
        es.j_2<Object>[] kPropertyArr = ScheduleListFragment.delegatedProperties;
        ScheduleListFragment scheduleListFragment = this.fragment;
        int index = scheduleListFragment.getModel().findCurrentItemIndex(this.content.items);
        scheduleListFragment.getListHolder().list.j0(index);
        return e0_2.a;
    }
}
