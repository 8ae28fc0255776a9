package app.schedule.ui;

import android.view.View;

import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem.ScheduleItemRow;

import ir.e0_2;
import wr.l_2;
import xr.m_2;

/**
 * Forwards a click to onSecondaryClick with only the row's itemId. The row itself is kept, so the
 * ID is read on each click.
 */
public final class ItemSecondaryClickListener implements l_2 {
    public final ScheduleListAdapter adapter;
    public final ScheduleItemRow row;

    public ItemSecondaryClickListener(ScheduleListAdapter scheduleListAdapter, ScheduleItemRow scheduleItemRow) {
        this.adapter = scheduleListAdapter;
        this.row = scheduleItemRow;
    }

    @Override
    public final Object i(Object obj) {
        m_2.e((View) obj, "it");
        this.adapter.onSecondaryClick.i(this.row.itemId);
        return e0_2.a;
    }
}
