package app.schedule;

import com.allevan.event.data.TimedScheduleItem;

import java.time.ZonedDateTime;

/**
 * Tests each item's start time against the fixed date through xr.m_2.a.
 */
public final class TimedItemDateMatcher implements wr.l_2 {
    public final ZonedDateTime date;

    public TimedItemDateMatcher(ZonedDateTime date) {
        this.date = date;
    }

    @Override
    public final Object i(Object obj) {
        // The cast throws ClassCastException for any other input type.
        TimedScheduleItem timedItem = (TimedScheduleItem) obj;
        xr.m_2.e(timedItem, "timedItem");
        return Boolean.valueOf(xr.m_2.a(timedItem.timeSlot.startTime, this.date));
    }
}
