/*
 * A Kotlin predicate that passes items whose start date, after DateTimeUtils.startOfDay, equals
 * the stored date.
 */
package app.schedule;

import com.allevan.event.data.TimedScheduleItem;

import java.time.ZonedDateTime;

import app.time.DateTimeUtils;

public final class TimedItemDayMatcher implements kotlin.jvm.functions.Function1 {
    public final ZonedDateTime date;

    public TimedItemDayMatcher(ZonedDateTime date) {
        this.date = date;
    }

    @Override
    public final Object invoke(Object obj) {
        TimedScheduleItem timedItem = (TimedScheduleItem) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timedItem, "timedItem");
        // Unlike TimedItemDateMatcher, this calls equals directly on the startOfDay result, so a
        // match needs date in exactly the form that startOfDay returns, zone included.
        return Boolean.valueOf(DateTimeUtils.startOfDay(timedItem.getTimeSlot().getStartDate()).equals(this.date));
    }
}
