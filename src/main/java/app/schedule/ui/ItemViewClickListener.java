/*
 * Forwards a click on the next-date button to the adapter's onNextDateClick, passing the date that
 * the captured NextDateButton's getNextDate returns at click time.
 */
package app.schedule.ui;

import android.view.View;

import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem.NextDateButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewClickListener implements Function1<View, Unit> {
    public final ScheduleListAdapter adapter;
    public final NextDateButton nextDateButton;

    public ItemViewClickListener(ScheduleListAdapter scheduleListAdapter, NextDateButton nextDateButton) {
        this.adapter = scheduleListAdapter;
        this.nextDateButton = nextDateButton;
    }

    @Override
    public final Unit invoke(View obj) {
        // checkNotNullParameter throws for a null view, so the callback never runs without one.
        Intrinsics.checkNotNullParameter(obj, "it");
        this.adapter.onNextDateClick.invoke(this.nextDateButton.getNextDate());
        return Unit.INSTANCE;
    }
}
