/*
 * Implements StageDao over the event database: insertAll writes a batch of stages inside one
 * transaction through StageInsertAdapter, and getById reads back at most one StageEntity. Each
 * operation opens a Sentry child span when a span is active and finishes it in a finally block.
 */
package app.stage.data;

import android.database.Cursor;

import c9.ListConverters;

import com.allevan.event.dao.EventDatabase_Impl;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;

import m5.RoomDatabase;
import m5.RoomSQLiteQuery;

import o5.CursorUtil;
import o5.DBUtil;

public final class StageDaoImpl implements StageDao {
    /**
     * Held as Object; both methods cast it to EventDatabase_Impl.
     */
    public final Object database;
    public final Object stageDao;

    public StageDaoImpl(Object database) {
        this.database = database;
        this.stageDao = Thread.currentThread();
    }

    /**
     * The insert adapter is built on the same database, so its inserts run inside the transactions
     * opened on that database.
     */
    public StageDaoImpl(EventDatabase_Impl eventDatabase) {
        this.database = eventDatabase;
        this.stageDao = new StageInsertAdapter(eventDatabase);
    }

    @Override
    public void insertAll(ArrayList arrayList) {
        RoomDatabase db = (EventDatabase_Impl) this.database;
        ISpan span = Sentry.getSpan();
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "com.allevan.event.stage.data.StageDao") : null;
        // Blocking DAO work must not run inside a suspending transaction; this check throws before
        // any transaction is opened.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((StageInsertAdapter) this.stageDao).insert(arrayList);
            // Success is marked only after every row is inserted; if insert throws, this is
            // skipped and endTransaction rolls the whole batch back, so one duplicate id under
            // INSERT OR ABORT leaves none of the rows stored.
            db.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
        } finally {
            // The transaction is always ended here, whether insert succeeded or threw.
            db.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }

    @Override
    public StageEntity getById(long id) {
        RoomDatabase db = (EventDatabase_Impl) this.database;
        ISpan span = Sentry.getSpan();
        StageEntity stage = null;
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "com.allevan.event.stage.data.StageDao") : null;
        // The query has one placeholder, and the id is bound to it as a long.
        RoomSQLiteQuery query = RoomSQLiteQuery.c(1, "SELECT * FROM StageEntity WHERE id LIKE ?");
        query.bindLong(1, id);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false);
        try {
            // Columns are found by name, so their order in the table does not matter, and a
            // missing column throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int photosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photos");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int stageDetailLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stageDetailLink");
            int stageOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stageOrder");
            // Only the first row is read; with no match stage stays null and null is returned.
            if (cursor.moveToFirst()) {
                long stageId = cursor.getLong(idIndex);
                String name = cursor.getString(nameIndex);
                // Nullable columns are checked with isNull first; name, photos and tags are read
                // without a check.
                String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                // photos and tags are stored as single strings and split back into lists by
                // stringToList, the counterpart of listToString in the insert adapter.
                List photos = ListConverters.stringToList(cursor.getString(photosIndex));
                List tags = ListConverters.stringToList(cursor.getString(tagsIndex));
                String stageDetailLink = cursor.isNull(stageDetailLinkIndex) ? null : cursor.getString(stageDetailLinkIndex);
                Integer stageOrder = cursor.isNull(stageOrderIndex) ? null : Integer.valueOf(cursor.getInt(stageOrderIndex));
                // The constructor order differs from the column order: stageOrder is passed
                // second.
                stage = new StageEntity(stageId, stageOrder, name, subtitle, stageDetailLink, photos, tags);
            }
        } finally {
            // The cursor is closed, the span finished and the query released even when reading
            // throws.
            cursor.close();
            if (childSpan != null) {
                childSpan.finish();
            }
            query.release();
        }
        return stage;
    }
}
