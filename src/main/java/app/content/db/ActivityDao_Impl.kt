/*
 * Implements ActivityDao by hand against the Room database, turning cursor rows into
 * ContentActivityEntity objects. Each method opens an optional Sentry child span under the current
 * span and finishes it in a finally block, so the span closes even when the statement throws. Each
 * method also asserts it is not inside a suspending transaction before touching the database.
 * findById and getAll require all seven columns, while query hands row mapping to readEntity,
 * which looks columns up by name and tolerates absent ones.
 */
package app.content.db

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteQuery
import com.allevan.event.dao.EventDatabase_Impl
import converter.ListConverter
import io.sentry.Sentry
import io.sentry.SpanStatus

@Suppress("DEPRECATION")
public class ActivityDao_Impl(
    private val databaseX: EventDatabase_Impl
) : ActivityDao {

    /**
     * Built once with the same database and reused by every insertAll call.
     */
    private val inserter = ContentActivityInsertAdapter(databaseX)

    override fun insertAll(contents: ArrayList<ContentActivityEntity>) {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "com.allevan.event.activity.data.database.ActivityDao")
        databaseX.assertNotSuspendingTransaction()
        // The whole batch runs in one transaction: if insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the batch back, so no rows from the list remain.
        databaseX.beginTransaction()
        try {
            inserter.insert(contents)
            databaseX.setTransactionSuccessful()
            // The span is marked OK only on success; after a failure it is finished with no status
            // set.
            span?.setStatus(SpanStatus.OK)
        } finally {
            databaseX.endTransaction()
            span?.finish()
        }
    }

    override fun findById(
        id: Long
    ): ContentActivityEntity? {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "com.allevan.event.activity.data.database.ActivityDao")
        // The statement comes from Room's pool, so it must be released in the finally block, after
        // the cursor that reads from it is closed.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM ContentActivityEntity WHERE id LIKE ?", 1)
        statement.bindLong(1, id)
        databaseX.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(databaseX, statement, false)
        try {
            // These lookups throw if any of the seven columns is missing from the result, so a
            // schema mismatch fails here instead of yielding a partial entity.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle")
            val descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description")
            val photosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photos")
            val tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags")
            val activityOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activityOrder")
            var result: ContentActivityEntity? = null
            // Only the first row is read; when nothing matches, result stays null and null is
            // returned.
            if (cursor.moveToFirst()) {
                val entityId = cursor.getLong(idIndex)
                val name = cursor.getString(nameIndex)
                // subtitle, description and activityOrder map SQL NULL to Kotlin null, while name,
                // photos and tags are read with no null check.
                val subtitle = if (cursor.isNull(subtitleIndex)) null else cursor.getString(subtitleIndex)
                val description = if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
                // photos and tags are stored as single strings and turned back into lists by
                // ListConverter.
                val photos = ListConverter.fromString(cursor.getString(photosIndex))
                val tags = ListConverter.fromString(cursor.getString(tagsIndex))
                val activityOrder = if (cursor.isNull(activityOrderIndex)) null else cursor.getInt(activityOrderIndex)
                // The constructor takes activityOrder second, unlike the column lookup order
                // above.
                result = ContentActivityEntity(entityId, activityOrder, name, subtitle, description, photos, tags)
            }
            return result
        } finally {
            cursor.close()
            span?.finish()
            statement.release()
        }
    }

    /**
     * Same mapping as findById but over all rows, with the list pre-sized to the cursor's row
     * count.
     */
    override fun getAll(): ArrayList<ContentActivityEntity> {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "com.allevan.event.activity.data.database.ActivityDao")
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM ContentActivityEntity", 0)
        databaseX.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(databaseX, statement, false)
        try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle")
            val descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description")
            val photosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photos")
            val tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags")
            val activityOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activityOrder")
            val result = ArrayList<ContentActivityEntity>(cursor.count)
            // The cursor starts before the first row, so moveToNext visits each row once; an empty
            // table gives an empty list.
            while (cursor.moveToNext()) {
                val entityId = cursor.getLong(idIndex)
                val name = cursor.getString(nameIndex)
                val subtitle = if (cursor.isNull(subtitleIndex)) null else cursor.getString(subtitleIndex)
                val description = if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
                val photos = ListConverter.fromString(cursor.getString(photosIndex))
                val tags = ListConverter.fromString(cursor.getString(tagsIndex))
                val activityOrder = if (cursor.isNull(activityOrderIndex)) null else cursor.getInt(activityOrderIndex)
                result.add(ContentActivityEntity(entityId, activityOrder, name, subtitle, description, photos, tags))
            }
            return result
        } finally {
            cursor.close()
            span?.finish()
            statement.release()
        }
    }

    /**
     * The query object comes from the caller, so only the cursor is closed here; the query is not
     * released.
     */
    override fun query(query: SupportSQLiteQuery): ArrayList<ContentActivityEntity> {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "com.allevan.event.activity.data.database.ActivityDao")
        databaseX.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(databaseX, query, false)
        try {
            val result = ArrayList<ContentActivityEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(readEntity(cursor))
            }
            return result
        } finally {
            cursor.close()
            span?.finish()
        }
    }

    // Columns missing from a raw query's result are left at their defaults
    fun readEntity(cursor: Cursor): ContentActivityEntity {
        // getColumnIndex returns -1 for an absent column instead of throwing; name, photos and
        // tags must still be present, because they are asserted non-null when the entity is built.
        val idIndex = CursorUtil.getColumnIndex(cursor, "id")
        val nameIndex = CursorUtil.getColumnIndex(cursor, "name")
        val subtitleIndex = CursorUtil.getColumnIndex(cursor, "subtitle")
        val descriptionIndex = CursorUtil.getColumnIndex(cursor, "description")
        val photosIndex = CursorUtil.getColumnIndex(cursor, "photos")
        val tagsIndex = CursorUtil.getColumnIndex(cursor, "tags")
        val activityOrderIndex = CursorUtil.getColumnIndex(cursor, "activityOrder")
        // Example: SELECT name, photos, tags FROM ContentActivityEntity yields entities with id 0
        // and null subtitle, description and activityOrder.
        val entityId = if (idIndex == -1) 0L else cursor.getLong(idIndex)
        val name = if (nameIndex == -1) null else cursor.getString(nameIndex)
        val subtitle = if (subtitleIndex == -1 || cursor.isNull(subtitleIndex)) null else cursor.getString(subtitleIndex)
        val description = if (descriptionIndex == -1 || cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
        val photos = if (photosIndex == -1) null else ListConverter.fromString(cursor.getString(photosIndex))
        val tags = if (tagsIndex == -1) null else ListConverter.fromString(cursor.getString(tagsIndex))
        // activityOrder is null both when the column is absent and when the stored value is NULL.
        val activityOrder = if (activityOrderIndex != -1 && !cursor.isNull(activityOrderIndex)) cursor.getInt(activityOrderIndex) else null
        return ContentActivityEntity(entityId, activityOrder, name!!, subtitle, description, photos!!, tags!!)
    }
}
