/*
 * Binds StageEntity objects into a prepared insert of all seven columns, which the base insertion
 * adapter runs. createQuery supplies the SQL, and bind fills its placeholders from one entity,
 * turning the list fields into strings.
 */
package app.stage.data;

import c9.ListConverters;

import m5.EntityInsertionAdapter;
import m5.RoomDatabase;

import t5.SupportSQLiteStatement;

public final class StageInsertAdapter extends EntityInsertionAdapter {
    public StageInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a duplicate id fail the statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `StageEntity` (`id`,`name`,`subtitle`,`photos`,`tags`,`stageDetailLink`,`stageOrder`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Placeholders are 1-based and follow the column list in createQuery; each nullable field
        // is bound as SQL NULL when it is absent.
        StageEntity stage = (StageEntity) obj;
        statement.bindLong(1, stage.id);
        statement.bindString(2, stage.name);
        String subtitle = stage.subtitle;
        if (subtitle == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, subtitle);
        }
        // Lists are flattened with listToString, the form that StageDaoImpl reads back with
        // stringToList.
        statement.bindString(4, ListConverters.listToString(stage.photos));
        statement.bindString(5, ListConverters.listToString(stage.tags));
        String stageDetailLink = stage.stageDetailLink;
        if (stageDetailLink == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, stageDetailLink);
        }
        Integer stageOrder = stage.stageOrder;
        if (stageOrder == null) {
            statement.bindNull(7);
            // The early return skips the numeric bind for a null order; a set order is bound as a
            // long.
            return;
        }
        statement.bindLong(7, stageOrder.intValue());
    }
}
