/*
 * Insert adapter for PerformerEntity. It supplies the INSERT statement and binds one entity's
 * seven fields to its placeholders in column order. PerformerDaoImpl.saveAll drives it through
 * insertAll inside a transaction.
 */
package app.performers;

import converters.StringListConverter;

import persistence.Database;
import persistence.InsertAdapter;

import sqlite.Statement;

public final class PerformerEntityInsertionAdapter extends InsertAdapter {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an error instead of
        // replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `PerformerEntity` (`id`,`name`,`subtitle`,`description`,`order`,`photos`,`tags`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(Statement statement, Object value) {
        // Indexes 1 to 7 follow the column list in createQuery; reordering one requires reordering
        // the other.
        PerformerEntity entity = (PerformerEntity) value;
        statement.bindString(1, entity.id);
        statement.bindString(2, entity.name);
        String subtitle = entity.subtitle;
        // Nullable fields are bound as SQL NULL, which the DAO read methods map back to null.
        if (subtitle == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, subtitle);
        }
        String description = entity.description;
        if (description == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, description);
        }
        Integer order = entity.order;
        if (order == null) {
            statement.bindNull(5);
        } else {
            // The order value is widened to long because bindLong is the integer binding used.
            statement.bindLong(5, order.intValue());
        }
        // Lists are stored as single strings by fromList, the counterpart of the toList calls used
        // when reading.
        statement.bindString(6, StringListConverter.fromList(entity.photos));
        statement.bindString(7, StringListConverter.fromList(entity.tags));
    }

    public PerformerEntityInsertionAdapter(Database database) {
        super(database);
    }
}
