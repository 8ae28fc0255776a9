/*
 * Callback with two branches: branch 0 runs two functions in order on the same value, and any
 * other branch selects a date on a date picker and reports it. The two held objects are cast per
 * branch, so the branch must match the objects passed in, or a cast error follows.
 */
package app.callbacks;

import android.view.View;

import com.allevan.event.scheduleItem.ui.datepicker.FiniteDatePicker;
import kotlin.Unit;
import datepicking.DateChangeListener;
import datepicking.DateViewData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SequenceOrDatePickAction implements Function1 {
    public final int branch;
    public final Object first;
    public final Object second;

    public SequenceOrDatePickAction(int branch, Object first, Object second) {
        this.branch = branch;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        int branch = this.branch;
        Object second = this.second;
        Object first = this.first;
        switch (branch) {
            case 0:
                {
                    Function1 consumer = (Function1) first;
                    Function1 consumer2 = (Function1) second;
                    consumer.invoke(value);
                    consumer2.invoke(value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    FiniteDatePicker finiteDatePicker = (FiniteDatePicker) first;
                    DateViewData entry = (DateViewData) second;
                    View view = (View) value;
                    int firstIndex = FiniteDatePicker.FIRST_INDEX;
                    // The clicked view must be non-null, though only the held entry's date is
                    // used.
                    Intrinsics.checkNotNullParameter(view, "it");
                    // The picker's selection changes before its listener, if any, hears the same
                    // date, so the listener already sees the new selection.
                    finiteDatePicker.selectDate(entry.date);
                    DateChangeListener listener = finiteDatePicker.dateChangeListener;
                    if (listener != null) {
                        listener.onDateSelected(entry.date);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
