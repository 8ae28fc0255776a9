package app.schedule;

import com.allevan.event.data.TimedScheduleItem;

import java.time.ZonedDateTime;

import app.time.DateTimeUtils;

/**
 * Matches items whose start time, cut back by DateTimeUtils.startOfDay, equals date, with zone and
 * offset compared too.
 */
public final class TimedItemDayMatcher implements wr.l_2 {
    public final ZonedDateTime date;

    public TimedItemDayMatcher(ZonedDateTime date) {
        this.date = date;
    }

    @Override
    public final Object i(Object obj) {
        TimedScheduleItem timedItem = (TimedScheduleItem) obj;
        xr.m_2.e(timedItem, "timedItem");
        return Boolean.valueOf(DateTimeUtils.startOfDay(timedItem.timeSlot.startTime).equals(this.date));
    }
}
