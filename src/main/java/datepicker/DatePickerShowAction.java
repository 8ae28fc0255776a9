/*
 * Deferred action that, when invoked, selects its stored date on its stored DynamicDatePicker and
 * returns Unit.
 */
package datepicker;

import com.allevan.event.scheduleItem.ui.datepicker.dynamic.DynamicDatePicker;

import java.time.ZonedDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DatePickerShowAction implements Function0 {
  public final DynamicDatePicker picker;
  public final ZonedDateTime date;
  @Override
  public final Object invoke() {
    int defaultIndex = DynamicDatePicker.DEFAULT_INDEX;
    this.picker.selectDate(this.date);
    return Unit.INSTANCE;
  }
  /**
   * Both values are stored without checks; a null picker fails only once invoke runs.
   */
  public DatePickerShowAction(DynamicDatePicker picker, ZonedDateTime date) {
    this.picker = picker;
    this.date = date;
  }
}
