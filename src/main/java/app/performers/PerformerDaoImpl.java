/*
 * Data access for PerformerEntity rows: batch insert, lookup by id, listing all rows, and mapping
 * the result of any caller-supplied query. Every method opens a Sentry child span only when a span
 * is already active, asserts that it is not inside a suspending transaction, and then finishes the
 * span in a finally block. Fixed SQL uses pooled statements, which are released after the cursor
 * is closed. Nullable columns are read with isNull checks so that SQL NULL stays null. The photos
 * and tags strings are turned into lists by StringListConverter.
 */
package app.performers;

import android.database.Cursor;

import com.allevan.event.dao.EventDatabase_Impl;

import converters.StringListConverter;

import dbutil.CursorColumns;
import dbutil.QueryRunner;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;

import persistence.Database;
import persistence.PooledQuery;

import sqlite.Query;

public final class PerformerDaoImpl implements PerformerRepository {
    /**
     * Database whose transaction and query calls every method goes through.
     */
    public final EventDatabase_Impl __db;
    public final PerformerEntityInsertionAdapter __insertionAdapterOfPerformerEntity;

    public PerformerDaoImpl(EventDatabase_Impl database) {
        this.__db = database;
        this.__insertionAdapterOfPerformerEntity = new PerformerEntityInsertionAdapter(database);
    }

    @Override
    public final void saveAll(ArrayList performers) {
        ISpan parentSpan = Sentry.getSpan();
        // With no active parent span, no span is created and all later span calls are skipped.
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.allevan.event.performers.data.database.PerformerDao") : null;
        Database db = this.__db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The success mark is set only after insertAll returns. If any insert throws,
            // endTransaction runs without the mark and the OK status is never set, but the span is
            // still finished.
            this.__insertionAdapterOfPerformerEntity.insertAll(performers);
            db.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            db.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }

    @Override
    public final PerformerEntity findById(String id) {
        Integer order;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.allevan.event.performers.data.database.PerformerDao") : null;
        // Exact match on id, so at most one row is returned.
        PooledQuery statement = PooledQuery.acquire(1, "SELECT * FROM PerformerEntity WHERE id = ?");
        // Placeholder positions are 1-based, so the id fills the single "?".
        statement.bindString(1, id);
        Database db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = QueryRunner.query(db, statement, false);
        try {
            // Column positions are resolved once, before any row is read.
            int idIndex = CursorColumns.indexOfOrThrow(cursor, "id");
            int nameIndex = CursorColumns.indexOfOrThrow(cursor, "name");
            int subtitleIndex = CursorColumns.indexOfOrThrow(cursor, "subtitle");
            int descriptionIndex = CursorColumns.indexOfOrThrow(cursor, "description");
            int orderIndex = CursorColumns.indexOfOrThrow(cursor, "order");
            int photosIndex = CursorColumns.indexOfOrThrow(cursor, "photos");
            int tagsIndex = CursorColumns.indexOfOrThrow(cursor, "tags");
            PerformerEntity performerEntity = null;
            // With no matching row the cursor is empty and the method returns null.
            if (cursor.moveToFirst()) {
                String performerId = cursor.getString(idIndex);
                String name = cursor.getString(nameIndex);
                // Only subtitle, description and order are tested for NULL. id, name, photos and
                // tags are read directly.
                String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                // order is boxed, so a NULL column becomes null instead of a number.
                if (cursor.isNull(orderIndex)) {
                    order = null;
                } else {
                    order = Integer.valueOf(cursor.getInt(orderIndex));
                }
                performerEntity = new PerformerEntity(performerId, name, subtitle, description, order, StringListConverter.toList(cursor.getString(photosIndex)), StringListConverter.toList(cursor.getString(tagsIndex)));
            }
            return performerEntity;
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            // The pooled statement is released after the cursor is closed and the span is
            // finished, on both success and exception.
            statement.release();
        }
    }

    @Override
    public final ArrayList findByQuery(Query query) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.allevan.event.performers.data.database.PerformerDao") : null;
        Database db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = QueryRunner.query(db, query, false);
        try {
            // The list capacity is preset to the row count; an empty result returns an empty list,
            // not null.
            ArrayList performers = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                performers.add(readPerformer(cursor));
            }
            return performers;
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
        }
    }

    @Override
    public final ArrayList getAll() {
        Integer order;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.allevan.event.performers.data.database.PerformerDao") : null;
        // The statement has no placeholders, hence zero bind arguments.
        PooledQuery statement = PooledQuery.acquire(0, "SELECT * FROM PerformerEntity");
        Database db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = QueryRunner.query(db, statement, false);
        try {
            int idIndex = CursorColumns.indexOfOrThrow(cursor, "id");
            int nameIndex = CursorColumns.indexOfOrThrow(cursor, "name");
            int subtitleIndex = CursorColumns.indexOfOrThrow(cursor, "subtitle");
            int descriptionIndex = CursorColumns.indexOfOrThrow(cursor, "description");
            int orderIndex = CursorColumns.indexOfOrThrow(cursor, "order");
            int photosIndex = CursorColumns.indexOfOrThrow(cursor, "photos");
            int tagsIndex = CursorColumns.indexOfOrThrow(cursor, "tags");
            ArrayList performers = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String performerId = cursor.getString(idIndex);
                String name = cursor.getString(nameIndex);
                String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                if (cursor.isNull(orderIndex)) {
                    order = null;
                } else {
                    order = Integer.valueOf(cursor.getInt(orderIndex));
                }
                performers.add(new PerformerEntity(performerId, name, subtitle, description, order, StringListConverter.toList(cursor.getString(photosIndex)), StringListConverter.toList(cursor.getString(tagsIndex))));
            }
            return performers;
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            statement.release();
        }
    }

    // Columns missing from the cursor are read as null
    public final PerformerEntity readPerformer(Cursor cursor) {
        Integer order;
        int idIndex = CursorColumns.indexOf(cursor, "id");
        int nameIndex = CursorColumns.indexOf(cursor, "name");
        int subtitleIndex = CursorColumns.indexOf(cursor, "subtitle");
        int descriptionIndex = CursorColumns.indexOf(cursor, "description");
        int orderIndex = CursorColumns.indexOf(cursor, "order");
        int photosIndex = CursorColumns.indexOf(cursor, "photos");
        int tagsIndex = CursorColumns.indexOf(cursor, "tags");
        String performerId = idIndex == -1 ? null : cursor.getString(idIndex);
        String name = nameIndex == -1 ? null : cursor.getString(nameIndex);
        String subtitle = (subtitleIndex == -1 || cursor.isNull(subtitleIndex)) ? null : cursor.getString(subtitleIndex);
        String description = (descriptionIndex == -1 || cursor.isNull(descriptionIndex)) ? null : cursor.getString(descriptionIndex);
        if (orderIndex == -1 || cursor.isNull(orderIndex)) {
            order = null;
        } else {
            order = Integer.valueOf(cursor.getInt(orderIndex));
        }
        return new PerformerEntity(performerId, name, subtitle, description, order, photosIndex == -1 ? null : StringListConverter.toList(cursor.getString(photosIndex)), tagsIndex != -1 ? StringListConverter.toList(cursor.getString(tagsIndex)) : null);
    }
}
