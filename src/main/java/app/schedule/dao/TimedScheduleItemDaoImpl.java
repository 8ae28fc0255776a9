/*
 * Reads schedule items joined with their time slots through Room and pairs each item with a time
 * slot and a stage as a WidgetCollectionCell. Each public query runs its main statement and walks
 * the cursor once to gather item ids and non-null stage ids, stored as keys with null values in
 * two LongSparseArray maps. It then rewinds, lets loadTimeSlots and loadStages fill those maps
 * with IN queries, and walks the cursor again to build one cell per row. The three fixed queries
 * run inside a database transaction. rawQuery runs without one. Each query opens a child tracing
 * span under the current Sentry span when one exists.
 */
package app.schedule.dao;

import android.database.Cursor;

import androidx.lifecycle.s_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.collection.LongSparseArray;

import androidx.sqlite.db.SupportSQLiteQuery;

import app.adapters.MultiLambda;
import app.callbacks.MultiStepAction;
import app.codec.Converters;
import app.schedule.data.ScheduleItemEntity;
import app.stage.data.StageEntity;
import app.timeslot2.TimeSlotEntity;
import app.util.StringBuilders;

import analytics2.RelationBatches;

import com.allevan.event.dao.EventDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements WidgetCollectionLayoutKt by turning joined rows into WidgetCollectionCell objects;
 * apart from the database reference, an instance holds no state.
 */
public final class TimedScheduleItemDaoImpl implements WidgetCollectionLayoutKt {
    /**
     * Database that every statement here runs on; it also opens and closes the transactions that
     * group the main query with the relation lookups.
     */
    public final RoomDatabase __db;

    /**
     * Accepts an EventDatabase, which the assignment to __db shows is a RoomDatabase subtype.
     */
    public TimedScheduleItemDaoImpl(EventDatabase __db) {
        this.__db = __db;
    }

    // Fills the given map with the stages for its keys, splitting into batches above 999 keys.
    public final void loadStages(LongSparseArray<StageEntity> longSparseArray) {
        // Holds the nullable subtitle read from column 2.
        String str;
        // An empty map means no stage ids were collected, so no query is issued and the map stays
        // empty.
        if (longSparseArray.size() != 0) {
            // More than 999 keys would exceed SQLite's default limit on bound parameters in one
            // statement, so the work goes to RelationBatches with a callback and this call
            // returns.
            if (longSparseArray.size() > 999) {
                RelationBatches.fetchInBatches(longSparseArray, new MultiLambda(this, 2));
                return;
            }
            // The order of the select list fixes the positions read below: 0 id, 1 name, 2
            // subtitle, 3 photos, 4 tags, 5 stageDetailLink, 6 stageOrder.
            StringBuilder a2 = StringBuilders.of("SELECT `id`,`name`,`subtitle`,`photos`,`tags`,`stageDetailLink`,`stageOrder` FROM `StageEntity` WHERE `id` IN (");
            int size = longSparseArray.size();
            s_2.f(a2, size);
            // Closes the IN list that the two preceding calls opened.
            a2.append(")");
            // Acquired with one argument slot per key.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.Companion.acquire(a2.toString(), size);
            // SQLite arguments are numbered from 1 while map positions start at 0, so i runs one
            // ahead of i2; for keys 4 and 9, key 4 binds to argument 1 and key 9 to argument 2.
            int i = 1;
            for (int i2 = 0; i2 < longSparseArray.size(); i2++) {
                acquire.bindLong(i, longSparseArray.keyAt(i2));
                i++;
            }
            // No transaction is begun here; when called from getByActivityId, getByIds or
            // getByPerformerId, this runs inside their open transaction.
            Cursor query = DBUtil.query(this.__db, acquire, false);
            try {
                // If the result has no id column, the index is -1 and the loop is skipped, so
                // every value in the map stays null.
                int columnIndex = CursorUtil.getColumnIndex(query, "id");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndex);
                        // Only rows whose id was requested replace a placeholder; keys with no
                        // matching row keep their null value, which the callers then hand on as no
                        // stage.
                        if (longSparseArray.containsKey(j)) {
                            long j2 = query.getLong(0);
                            String string = query.getString(1);
                            if (query.isNull(2)) {
                                str = null;
                            } else {
                                str = query.getString(2);
                            }
                            // StageEntity takes id, stageOrder, name, subtitle, stageDetailLink,
                            // photos and tags in that order; stageOrder is boxed so that a NULL
                            // column becomes null rather than 0.
                            longSparseArray.put(j, new StageEntity(j2, query.isNull(6) ? null : Integer.valueOf(query.getInt(6)), string, str, query.isNull(5) ? null : query.getString(5), Converters.toList(query.getString(3)), Converters.toList(query.getString(4))));
                        }
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when a read or a conversion throws.
                query.close();
            }
        }
    }

    // Fills the given map with the time slots for its schedule item keys, splitting into batches above 999 keys.
    public final void loadTimeSlots(LongSparseArray<TimeSlotEntity> longSparseArray) {
        // Hold the nullable startDate and endDate from columns 3 and 4.
        String str;
        String str2;
        // With no item ids to look up, the method returns without touching the database.
        if (longSparseArray.size() != 0) {
            // Uses the same 999-key ceiling as loadStages; larger maps go to RelationBatches with
            // a MultiStepAction callback instead.
            if (longSparseArray.size() > 999) {
                RelationBatches.fetchInBatches(longSparseArray, new MultiStepAction(this, 3));
                return;
            }
            // Rows are matched by scheduleItemId, not by the slot's own id, so the map keys are
            // schedule item ids; the positions are 0 id, 1 scheduleItemId, 2 dayOfEvent, 3
            // startDate, 4 endDate.
            StringBuilder a2 = StringBuilders.of("SELECT `id`,`scheduleItemId`,`dayOfEvent`,`startDate`,`endDate` FROM `TimeSlotEntity` WHERE `scheduleItemId` IN (");
            int size = longSparseArray.size();
            s_2.f(a2, size);
            a2.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.Companion.acquire(a2.toString(), size);
            // Binds each key, in map order, to arguments 1 through size.
            int i = 1;
            for (int i2 = 0; i2 < longSparseArray.size(); i2++) {
                acquire.bindLong(i, longSparseArray.keyAt(i2));
                i++;
            }
            Cursor query = DBUtil.query(this.__db, acquire, false);
            try {
                // The lookup column is scheduleItemId; if it is absent, no entry is filled in.
                int columnIndex = CursorUtil.getColumnIndex(query, "scheduleItemId");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndex);
                        // Each key holds one slot, so when several rows share a scheduleItemId,
                        // the row read last replaces the earlier ones; for item 5 with slots 11
                        // and then 12 returned, key 5 ends up holding slot 12.
                        if (longSparseArray.containsKey(j)) {
                            long j2 = query.getLong(0);
                            long j3 = query.getLong(1);
                            String string = query.getString(2);
                            if (query.isNull(3)) {
                                str = null;
                            } else {
                                str = query.getString(3);
                            }
                            if (query.isNull(4)) {
                                str2 = null;
                            } else {
                                str2 = query.getString(4);
                            }
                            // TimeSlotEntity gets the slot id, the owning item id, dayOfEvent as
                            // read, and the two nullable dates.
                            longSparseArray.put(j, new TimeSlotEntity(j2, j3, string, str, str2));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Returns a cell for each row whose activityId matches the given id. Because of the inner join
     * with TimeSlotEntity, an item with no time slot is left out, and an item with several slots
     * yields one row, and so one cell, per slot.
     */
    @Override
    public final ArrayList getByActivityId(long j) {
        ISpan iSpan;
        // A child span is created only when a span is already active, so every later span call is
        // guarded by a null check.
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "com.allevan.event.data.database.TimedScheduleItemDao");
        } else {
            iSpan = null;
        }
        // activityId is compared with LIKE against a bound number; the select list holds only
        // ScheduleItemEntity columns, even though the query joins StageEntity.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.Companion.acquire("SELECT ScheduleItemEntity.* FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id LEFT JOIN StageEntity ON ScheduleItemEntity.stageId = StageEntity.id WHERE activityId LIKE ?", 1);
        acquire.bindLong(1, j);
        // Fails fast if this thread is inside a suspending Room transaction, where a blocking
        // query is not allowed.
        this.__db.assertNotSuspendingTransaction();
        // The transaction covers the main query and both relation lookups, so all of them read the
        // same data.
        this.__db.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.__db, acquire, true);
            try {
                // Column positions are resolved once by name and throw if a column is missing.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "activityId");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "stageId");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "name");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "subtitle");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "photos");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "tags");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "performerIds");
                // Keyed by schedule item id and filled by loadTimeSlots.
                LongSparseArray<TimeSlotEntity> longSparseArray = new LongSparseArray<>();
                // Keyed by stage id and filled by loadStages.
                LongSparseArray<StageEntity> longSparseArray2 = new LongSparseArray<>();
                // This first pass only collects keys, each with a null placeholder, and duplicate
                // ids collapse into one key; for rows with item ids 5, 5, 7 and stage ids 2, null,
                // 2, the maps end up with keys {5, 7} and {2}.
                while (query.moveToNext()) {
                    longSparseArray.put(query.getLong(columnIndexOrThrow), null);
                    Long valueOf = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                    if (valueOf != null) {
                        longSparseArray2.put(valueOf.longValue(), null);
                    }
                }
                // Rewinds to before the first row, so the second pass reads every row again.
                query.moveToPosition(-1);
                // Loading after all keys are collected keeps the relation lookups to one IN query
                // per map, or batches above 999 keys, instead of one query per row.
                loadTimeSlots(longSparseArray);
                loadStages(longSparseArray2);
                // Sized from the row count, since each row yields exactly one cell.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    long j2 = query.getLong(columnIndexOrThrow);
                    long j3 = query.getLong(columnIndexOrThrow2);
                    Long valueOf2 = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                    String string = query.getString(columnIndexOrThrow4);
                    String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                    String string3 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                    List<String> list = Converters.toList(query.getString(columnIndexOrThrow7));
                    List<String> list2 = Converters.toList(query.getString(columnIndexOrThrow8));
                    List<String> list3 = Converters.toList(query.getString(columnIndexOrThrow9));
                    // Arguments go in this order: id, activityId, stageId, name, subtitle,
                    // description, photos, tags, performerIds.
                    ScheduleItemEntity scheduleItemEntity = new ScheduleItemEntity(j2, j3, valueOf2, string, string2, string3, list, list2, list3);
                    // Null when loadTimeSlots found no slot for this item id.
                    TimeSlotEntity timeSlotEntity = longSparseArray.get(query.getLong(columnIndexOrThrow));
                    StageEntity stageEntity = null;
                    // A row with a NULL stageId gets a null stage without a map lookup; a stageId
                    // with no StageEntity row also gives null, through its placeholder.
                    Long valueOf3 = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                    if (valueOf3 != null) {
                        stageEntity = longSparseArray2.get(valueOf3.longValue());
                    }
                    arrayList.add(new WidgetCollectionCell(scheduleItemEntity, timeSlotEntity, stageEntity));
                }
                // Marking success before the return lets endTransaction commit; an exception skips
                // this line, so endTransaction rolls back.
                this.__db.setTransactionSuccessful();
                if (iSpan != null) {
                    iSpan.setStatus(SpanStatus.OK);
                }
                return arrayList;
            } finally {
                // The cursor is closed and the query is released back to Room before the outer
                // finally ends the transaction.
                query.close();
                acquire.release();
            }
        } finally {
            // Runs on both success and failure, so the transaction always closes and the span
            // always finishes.
            this.__db.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }

    /**
     * Builds cells in the same way as getByActivityId, limited to the schedule item ids in the
     * list; an id repeated in the list still matches each joined row once, because IN tests
     * membership.
     */
    @Override
    public final ArrayList getByIds(List<Long> list) {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "com.allevan.event.data.database.TimedScheduleItemDao");
        } else {
            iSpan = null;
        }
        // The statement is built by hand because the number of placeholders depends on the list
        // size.
        StringBuilder a2 = StringBuilders.of("SELECT ScheduleItemEntity.* FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id LEFT JOIN StageEntity ON ScheduleItemEntity.stageId = StageEntity.id WHERE ScheduleItemEntity.id IN (");
        int size = list.size();
        s_2.f(a2, size);
        a2.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.Companion.acquire(a2.toString(), size);
        // Binds the elements in list order to arguments 1 through size; each Long is unboxed for
        // bindLong.
        int i = 1;
        for (Long l : list) {
            acquire.bindLong(i, l);
            i++;
        }
        this.__db.assertNotSuspendingTransaction();
        // Groups this query with the relation lookups, as in getByActivityId.
        this.__db.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.__db, acquire, true);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "activityId");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "stageId");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "name");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "subtitle");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "photos");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "tags");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "performerIds");
                LongSparseArray<TimeSlotEntity> longSparseArray = new LongSparseArray<>();
                LongSparseArray<StageEntity> longSparseArray2 = new LongSparseArray<>();
                // Gathers the distinct item ids and non-null stage ids before any relation query
                // runs.
                while (query.moveToNext()) {
                    longSparseArray.put(query.getLong(columnIndexOrThrow), null);
                    Long valueOf = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                    if (valueOf != null) {
                        longSparseArray2.put(valueOf.longValue(), null);
                    }
                }
                // Without this rewind the second pass would start past the last row and build no
                // cells.
                query.moveToPosition(-1);
                loadTimeSlots(longSparseArray);
                loadStages(longSparseArray2);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    long j = query.getLong(columnIndexOrThrow);
                    long j2 = query.getLong(columnIndexOrThrow2);
                    // Declared up front so it stays null unless a stage id is present and was
                    // found.
                    StageEntity stageEntity = null;
                    Long valueOf2 = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                    String string = query.getString(columnIndexOrThrow4);
                    String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                    String string3 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                    List<String> list2 = Converters.toList(query.getString(columnIndexOrThrow7));
                    List<String> list3 = Converters.toList(query.getString(columnIndexOrThrow8));
                    List<String> list4 = Converters.toList(query.getString(columnIndexOrThrow9));
                    ScheduleItemEntity scheduleItemEntity = new ScheduleItemEntity(j, j2, valueOf2, string, string2, string3, list2, list3, list4);
                    // Looked up by item id, so every row of the same item gets the same slot,
                    // whichever slot its join row carried.
                    TimeSlotEntity timeSlotEntity = longSparseArray.get(query.getLong(columnIndexOrThrow));
                    Long valueOf3 = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                    if (valueOf3 != null) {
                        stageEntity = longSparseArray2.get(valueOf3.longValue());
                    }
                    arrayList.add(new WidgetCollectionCell(scheduleItemEntity, timeSlotEntity, stageEntity));
                }
                // Commits only after every row has been mapped.
                this.__db.setTransactionSuccessful();
                if (iSpan != null) {
                    iSpan.setStatus(SpanStatus.OK);
                }
                return arrayList;
            } finally {
                query.close();
                // Releases the acquired query once the cursor is done with it.
                acquire.release();
            }
        } finally {
            this.__db.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }

    /**
     * Returns cells for items whose performerIds column matches the string by SQL LIKE; the string
     * is bound as given, so any % or _ in it acts as a wildcard, and one without wildcards matches
     * only an equal column value, ignoring ASCII case.
     */
    @Override
    public final ArrayList getByPerformerId(String str) {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "com.allevan.event.data.database.TimedScheduleItemDao");
        } else {
            iSpan = null;
        }
        RoomSQLiteQuery acquire = RoomSQLiteQuery.Companion.acquire("SELECT ScheduleItemEntity.* FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id LEFT JOIN StageEntity ON ScheduleItemEntity.stageId = StageEntity.id WHERE performerIds LIKE ?", 1);
        // The string is the statement's only argument.
        acquire.bindString(1, str);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.__db, acquire, true);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "activityId");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "stageId");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "name");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "subtitle");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "photos");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "tags");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "performerIds");
                LongSparseArray<TimeSlotEntity> longSparseArray = new LongSparseArray<>();
                LongSparseArray<StageEntity> longSparseArray2 = new LongSparseArray<>();
                // The first pass records the keys the relation loaders will query.
                while (query.moveToNext()) {
                    longSparseArray.put(query.getLong(columnIndexOrThrow), null);
                    Long valueOf = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                    if (valueOf != null) {
                        longSparseArray2.put(valueOf.longValue(), null);
                    }
                }
                // Rewinds so the mapping pass sees every row.
                query.moveToPosition(-1);
                loadTimeSlots(longSparseArray);
                loadStages(longSparseArray2);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    long j = query.getLong(columnIndexOrThrow);
                    long j2 = query.getLong(columnIndexOrThrow2);
                    StageEntity stageEntity = null;
                    Long valueOf2 = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                    String string = query.getString(columnIndexOrThrow4);
                    String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                    String string3 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                    List<String> list = Converters.toList(query.getString(columnIndexOrThrow7));
                    List<String> list2 = Converters.toList(query.getString(columnIndexOrThrow8));
                    List<String> list3 = Converters.toList(query.getString(columnIndexOrThrow9));
                    ScheduleItemEntity scheduleItemEntity = new ScheduleItemEntity(j, j2, valueOf2, string, string2, string3, list, list2, list3);
                    // Gets the slot stored for this item id, or null if none was loaded.
                    TimeSlotEntity timeSlotEntity = longSparseArray.get(query.getLong(columnIndexOrThrow));
                    Long valueOf3 = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                    if (valueOf3 != null) {
                        stageEntity = longSparseArray2.get(valueOf3.longValue());
                    }
                    arrayList.add(new WidgetCollectionCell(scheduleItemEntity, timeSlotEntity, stageEntity));
                }
                // Lets endTransaction commit instead of rolling back.
                this.__db.setTransactionSuccessful();
                if (iSpan != null) {
                    iSpan.setStatus(SpanStatus.OK);
                }
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            // Ends the transaction and finishes the span whether the method returns or throws.
            this.__db.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }

    /**
     * Runs a query from the caller and maps its rows to cells in the same way, but with optional
     * columns: each is looked up with getColumnIndex, which gives -1 when the column is absent,
     * and a missing column becomes 0 or null in the entity. No transaction is begun here, so the
     * main query and the relation lookups run as separate statements.
     */
    @Override
    public final ArrayList rawQuery(SupportSQLiteQuery supportSQLiteQuery) {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "com.allevan.event.data.database.TimedScheduleItemDao");
        } else {
            iSpan = null;
        }
        // Checked even though no transaction is begun here, because the query still blocks the
        // calling thread.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, supportSQLiteQuery, true);
        try {
            // Tolerant lookups, unlike the OrThrow calls in the fixed queries.
            int columnIndex = CursorUtil.getColumnIndex(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "activityId");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "stageId");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "name");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "subtitle");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "description");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "photos");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "tags");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "performerIds");
            LongSparseArray<TimeSlotEntity> longSparseArray = new LongSparseArray<>();
            LongSparseArray<StageEntity> longSparseArray2 = new LongSparseArray<>();
            // Collects keys as in the other methods, reading the id and stageId columns directly.
            while (query.moveToNext()) {
                longSparseArray.put(query.getLong(columnIndex), null);
                Long valueOf = query.isNull(columnIndex3) ? null : Long.valueOf(query.getLong(columnIndex3));
                if (valueOf != null) {
                    longSparseArray2.put(valueOf.longValue(), null);
                }
            }
            query.moveToPosition(-1);
            loadTimeSlots(longSparseArray);
            loadStages(longSparseArray2);
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A missing id or activityId column yields 0 instead of throwing; for example, a
                // query that selects only id and name gives activityId 0, a null stageId, null
                // subtitle and description, and null for all three lists.
                long j2 = columnIndex == -1 ? 0 : query.getLong(columnIndex);
                long j3 = columnIndex2 == -1 ? 0 : query.getLong(columnIndex2);
                StageEntity stageEntity = null;
                Long valueOf2 = columnIndex3 == -1 ? null : query.isNull(columnIndex3) ? null : Long.valueOf(query.getLong(columnIndex3));
                String string = columnIndex4 == -1 ? null : query.getString(columnIndex4);
                String string2 = (columnIndex5 == -1 || query.isNull(columnIndex5)) ? null : query.getString(columnIndex5);
                String string3 = (columnIndex6 == -1 || query.isNull(columnIndex6)) ? null : query.getString(columnIndex6);
                // A missing list column gives null without calling Converters.toList.
                List<String> list = columnIndex7 == -1 ? null : Converters.toList(query.getString(columnIndex7));
                List<String> list2 = columnIndex8 == -1 ? null : Converters.toList(query.getString(columnIndex8));
                List<String> list3 = columnIndex9 == -1 ? null : Converters.toList(query.getString(columnIndex9));
                ScheduleItemEntity scheduleItemEntity = new ScheduleItemEntity(j2, j3, valueOf2, string, string2, string3, list, list2, list3);
                // Looks up the slot by the row's id, the same key the first pass stored.
                TimeSlotEntity timeSlotEntity = longSparseArray.get(query.getLong(columnIndex));
                Long valueOf3 = query.isNull(columnIndex3) ? null : Long.valueOf(query.getLong(columnIndex3));
                if (valueOf3 != null) {
                    stageEntity = longSparseArray2.get(valueOf3.longValue());
                }
                // Each cell pairs the entity with whatever the relation maps hold for its keys.
                arrayList.add(new WidgetCollectionCell(scheduleItemEntity, timeSlotEntity, stageEntity));
            }
            // Returns directly, with no commit step, since no transaction was begun.
            return arrayList;
        } finally {
            // Closes the cursor and finishes the span whether mapping succeeds or throws; the
            // passed-in query is not released here, unlike the RoomSQLiteQuery in the other
            // methods.
            query.close();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }
}
