/*
 * Applies one of two mappings chosen by id: for 0 it returns an item's time-slot end time, and for
 * any other id it turns an Integer into a new r1_2.
 */
package app.schedule;

import com.allevan.event.data.TimedScheduleItem;

import app.render2.r1_2;

public final class TimedItemSelector implements wr.l_2 {
    /** Selects which mapping {@link #i(Object)} applies. */
    public final int id;

    public TimedItemSelector(int i) {
        this.id = i;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.id) {
            case 0:
                TimedScheduleItem timedScheduleItem = (TimedScheduleItem) obj;
                xr.m_2.e(timedScheduleItem, "timedScheduleItem");
                return timedScheduleItem.timeSlot.endTime;
            default:
                // The cast throws ClassCastException for a non-Integer, and unboxing throws
                // NullPointerException for null.
                int intValue = (Integer) obj;
                return new r1_2(intValue);
        }
    }
}
