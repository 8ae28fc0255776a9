package app.schedule.ui;

import android.view.View;

import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem.NextDateButton;

import ir.e0_2;
import wr.l_2;
import xr.m_2;

/**
 * Forwards a click to the adapter's onNextDateClick with the button's nextDate. The callback is
 * read when the click happens, not at construction.
 */
public final class ItemViewClickListener implements l_2 {
    public final ScheduleListAdapter adapter;
    public final NextDateButton nextDateButton;

    public ItemViewClickListener(ScheduleListAdapter scheduleListAdapter, NextDateButton nextDateButton) {
        this.adapter = scheduleListAdapter;
        this.nextDateButton = nextDateButton;
    }

    @Override
    public final Object i(Object obj) {
        m_2.e((View) obj, "it");
        this.adapter.onNextDateClick.i(this.nextDateButton.nextDate);
        return e0_2.a;
    }
}
