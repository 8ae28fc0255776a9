/*
 * Reacts to a selected date by passing it to the DateChangeListener and then posting a
 * ScrollToPositionRunnable for the chosen index on the picker's scrollPicker with a 100 ms delay.
 */
package datepicker;

import com.allevan.event.scheduleItem.ui.datepicker.dynamic.DynamicDatePicker;
import com.allevan.event.scheduleItem.ui.datepicker.dynamic.DynamicDatePicker.ScrollToPositionRunnable;

import datepicking.DateChangeListener;

import java.time.ZonedDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DateSelectedCallback implements Function2 {
  public final DateChangeListener viewModel;
  public final DynamicDatePicker picker;
  @Override
  public final Object invoke(Object selectedDate, Object index) {
    ZonedDateTime date = (ZonedDateTime)selectedDate;
    // Unboxes the index, so a null index throws NullPointerException here.
    int position = (Integer)index;
    int defaultPosition = DynamicDatePicker.DEFAULT_INDEX;
    // This check comes after the cast, so a value of the wrong type fails with ClassCastException
    // first.
    Intrinsics.checkNotNullParameter(date, "selectedDate");
    this.viewModel.onDateSelected(date);
    // The runnable captures position now and runs later, after onDateSelected has returned.
    this.picker.scrollPicker.postDelayed(new ScrollToPositionRunnable(this.picker, position), 100L);
    return Unit.INSTANCE;
  }
  public DateSelectedCallback(DateChangeListener viewModel, DynamicDatePicker picker) {
    this.viewModel = viewModel;
    this.picker = picker;
  }
}
