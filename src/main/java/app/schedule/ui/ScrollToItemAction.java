package app.schedule.ui;

import com.allevan.event.scheduleItem.viewmodel.ScheduleItemsState.Content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Finds the current item's index in the items captured at construction and passes it to the list's
 * smoothScrollToPosition. Later content changes need a new instance.
 */
public final class ScrollToItemAction implements Function0<Unit> {
    public final ScheduleListFragment fragment;
    public final Content content;

    public ScrollToItemAction(ScheduleListFragment scheduleListFragment, Content content2) {
        this.fragment = scheduleListFragment;
        this.content = content2;
    }

    @Override
    public final Unit invoke() {
        ScheduleListFragment scheduleListFragment = this.fragment;
        int index = scheduleListFragment.getViewModel().findCurrentItemIndex(this.content.getItems());
        scheduleListFragment.getBinding().scheduleList.smoothScrollToPosition(index);
        return Unit.INSTANCE;
    }
}
