/*
 * Insertion adapter that writes TimeSlotEntity rows: it supplies the INSERT statement and binds
 * the five fields of each entity to its placeholders.
 */
package app.timeslot2;

import m5.e_2;
import m5.k_2;

import t5.f_2;

public final class TimeSlotInsertionAdapter extends e_2 {

    public TimeSlotInsertionAdapter(k_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // OR ABORT makes a constraint conflict, such as a repeated key, fail the statement instead
        // of replacing the row.
        return "INSERT OR ABORT INTO `TimeSlotEntity` (`id`,`scheduleItemId`,`dayOfEvent`,`startDate`,`endDate`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object o) {
        TimeSlotEntity timeSlotEntity = (TimeSlotEntity) o;
        statement.T(1, timeSlotEntity.id);
        statement.T(2, timeSlotEntity.scheduleItemId);
        statement.v(3, timeSlotEntity.dayOfEventText);
        String str = timeSlotEntity.startDateText;
        // Null start or end dates are bound with y0 instead of as text.
        if (str == null) {
            statement.y0(4);
        } else {
            statement.v(4, str);
        }
        String str2 = timeSlotEntity.endDateText;
        if (str2 == null) {
            statement.y0(5);
        } else {
            statement.v(5, str2);
        }
    }
}
