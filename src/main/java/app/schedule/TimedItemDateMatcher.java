/*
 * A Kotlin predicate that is true when an item's time slot starts at exactly the stored date.
 */
package app.schedule;

import com.allevan.event.data.TimedScheduleItem;

import java.time.ZonedDateTime;

public final class TimedItemDateMatcher implements kotlin.jvm.functions.Function1 {
    public final ZonedDateTime date;

    public TimedItemDateMatcher(ZonedDateTime date) {
        this.date = date;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the null check, so an argument that is not a TimedScheduleItem
        // fails here with ClassCastException.
        TimedScheduleItem timedItem = (TimedScheduleItem) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timedItem, "timedItem");
        // areEqual accepts null on either side. ZonedDateTime equality also compares offset and
        // zone, so 10:00+01:00 and 09:00Z, which are the same instant, do not match.
        return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(timedItem.getTimeSlot().getStartDate(), this.date));
    }
}
