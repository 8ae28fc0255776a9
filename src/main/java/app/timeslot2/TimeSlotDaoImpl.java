/*
 * Database access for time slots backed by EventDatabase_Impl: loadItems maps every TimeSlotEntity
 * row of one schedule item into a list, and publishItems inserts a list through
 * TimeSlotInsertionAdapter. Each call may open a Sentry tracing span named after the DAO, and a
 * finally block finishes it whether the work succeeds or throws.
 */
package app.timeslot2;

import android.database.Cursor;

import com.allevan.event.dao.EventDatabase_Impl;

import io.sentry.c1_2;
import io.sentry.i4_2;
import io.sentry.n7_2;

import java.util.ArrayList;

import m5.m_2;

import o5.a_2;
import o5.b_2;

public final class TimeSlotDaoImpl implements ScheduleDataSource {
    public final EventDatabase_Impl database;
    public final TimeSlotInsertionAdapter insertionAdapter;

    public TimeSlotDaoImpl(EventDatabase_Impl eventDatabase) {
        this.database = eventDatabase;
        this.insertionAdapter = new TimeSlotInsertionAdapter(eventDatabase);
    }

    @Override
    public final ArrayList loadItems(long scheduleItemId) {
        c1_2 transaction = i4_2.c();
        c1_2 span = null;
        // When i4_2.c() returns null, span stays null and the later span calls are skipped.
        if (transaction != null) {
            span = transaction.z("db.sql.room", "com.allevan.event.timeSlot.data.database.TimeSlotDao");
        }
        m_2 query = m_2.c(1, "SELECT * FROM TimeSlotEntity WHERE scheduleItemId LIKE ?");
        query.T(1, scheduleItemId);
        this.database.b();
        Cursor cursor = b_2.b(this.database, query, false);
        try {
            // Columns are looked up by name, so the mapping does not depend on the column order of
            // SELECT *.
            int idIndex = a_2.b(cursor, "id");
            int scheduleItemIdIndex = a_2.b(cursor, "scheduleItemId");
            int dayOfEventIndex = a_2.b(cursor, "dayOfEvent");
            int startDateIndex = a_2.b(cursor, "startDate");
            int endDateIndex = a_2.b(cursor, "endDate");
            ArrayList<TimeSlotEntity> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // startDate and endDate map SQL NULL to a Java null, while dayOfEvent is read as
                // it is.
                items.add(new TimeSlotEntity(cursor.getLong(idIndex), cursor.getLong(scheduleItemIdIndex), cursor.getString(dayOfEventIndex), cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex), cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex)));
            }
            return items;
        } finally {
            cursor.close();
            if (span != null) {
                span.m();
            }
            query.j();
        }
    }

    @Override
    public final void publishItems(ArrayList list) {
        c1_2 transaction = i4_2.c();
        c1_2 span = transaction != null ? transaction.z("db.sql.room", "com.allevan.event.timeSlot.data.database.TimeSlotDao") : null;
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.g(list);
            this.database.q();
            // The OK status is set only after insertion succeeds; if an exception is thrown, the
            // span is still finished below but without that status.
            if (span != null) {
                span.b(n7_2.OK);
            }
        } finally {
            this.database.l();
            if (span != null) {
                span.m();
            }
        }
    }
}
