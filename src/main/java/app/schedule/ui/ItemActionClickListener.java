package app.schedule.ui;

import android.view.View;

import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem.ScheduleItemRow;

import ir.e0_2;
import wr.l_2;
import xr.m_2;

/**
 * Forwards a click to onActionClick with the whole row. The secondary listener differs: it passes
 * only the item ID.
 */
public final class ItemActionClickListener implements l_2 {
    public final ScheduleListAdapter adapter;
    public final ScheduleItemRow row;

    public ItemActionClickListener(ScheduleListAdapter scheduleListAdapter, ScheduleItemRow scheduleItemRow) {
        this.adapter = scheduleListAdapter;
        this.row = scheduleItemRow;
    }

    @Override
    public final Object i(Object obj) {
        m_2.e((View) obj, "it");
        this.adapter.onActionClick.i(this.row);
        return e0_2.a;
    }
}
