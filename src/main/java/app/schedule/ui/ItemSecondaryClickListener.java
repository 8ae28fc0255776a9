/*
 * Turns a click into a call of the adapter's onSecondaryClick with the captured row's item id;
 * getItemId is called on each click rather than at construction, and the clicked view is only
 * checked for null first.
 */
package app.schedule.ui;

import android.view.View;

import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem.ScheduleItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSecondaryClickListener implements Function1<View, Unit> {
    public final ScheduleListAdapter adapter;
    public final ScheduleItem row;

    public ItemSecondaryClickListener(ScheduleListAdapter scheduleListAdapter, ScheduleItem scheduleItemRow) {
        this.adapter = scheduleListAdapter;
        this.row = scheduleItemRow;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        this.adapter.onSecondaryClick.invoke(this.row.getItemId());
        return Unit.INSTANCE;
    }
}
