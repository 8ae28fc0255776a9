/*
 * Turns a click on a row's view into a call of the adapter's onActionClick with the ScheduleItem
 * captured at construction; the clicked view is only null-checked, and onActionClick is read from
 * the adapter at click time.
 */
package app.schedule.ui;

import android.view.View;

import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem.ScheduleItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemActionClickListener implements Function1<View, Unit> {
    public final ScheduleListAdapter adapter;
    public final ScheduleItem row;

    public ItemActionClickListener(ScheduleListAdapter scheduleListAdapter, ScheduleItem scheduleItemRow) {
        this.adapter = scheduleListAdapter;
        this.row = scheduleItemRow;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        this.adapter.onActionClick.invoke(this.row);
        return Unit.INSTANCE;
    }
}
