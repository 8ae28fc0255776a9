/*
 * Binds one ContentActivityEntity into a seven-column insert on the ContentActivityEntity table.
 * c() supplies the SQL with seven positional placeholders, and e() fills them by index in the same
 * column order. The constructor passes the k_2 database straight to the e_2 base.
 */
package app.content.db;

import converters.Converters;

import m5.e_2;
import m5.k_2;

import t5.f_2;

public final class ContentActivityInsertAdapter extends e_2 {
    @Override
    public final String c() {
        // Each placeholder position must match the index e() binds for that column. OR ABORT makes
        // a constraint conflict fail the statement rather than replace the existing row.
        return "INSERT OR ABORT INTO `ContentActivityEntity` (`id`,`name`,`subtitle`,`description`,`photos`,`tags`,`activityOrder`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        // The cast is unchecked, so any object that is not a ContentActivityEntity throws
        // ClassCastException here.
        ContentActivityEntity contentActivityEntity = (ContentActivityEntity) obj;
        statement.T(1, contentActivityEntity.id);
        statement.v(2, contentActivityEntity.name);
        String subtitle = contentActivityEntity.subtitle;
        // subtitle, description and activityOrder may be null, and a null one goes to the separate
        // y0 call instead of the call used for a present value.
        if (subtitle == null) {
            statement.y0(3);
        } else {
            statement.v(3, subtitle);
        }
        String description = contentActivityEntity.description;
        if (description == null) {
            statement.y0(4);
        } else {
            statement.v(4, description);
        }
        // photos and tags are not null-checked here; each is run through Converters.encode, and
        // the returned string fills column 5 or 6.
        statement.v(5, Converters.encode(contentActivityEntity.photos));
        statement.v(6, Converters.encode(contentActivityEntity.tags));
        Integer activityOrder = contentActivityEntity.activityOrder;
        if (activityOrder == null) {
            statement.y0(7);
        } else {
            // activityOrder is unboxed only after the null check, so a null never reaches
            // intValue() and throws.
            statement.T(7, activityOrder.intValue());
        }
    }

    public ContentActivityInsertAdapter(k_2 database) {
        super(database);
    }
}
