/*
 * Rebuilds a ScreenState from a list whose first two entries are numbers, passing them in order as
 * the two int arguments.
 */
package app.lazy;

import java.util.List;

import functions.Consumer;

public final class ListToStateLambda implements Consumer {
    @Override
    public final Object accept(final Object t) {
        final List list = (List) t;
        return new ScreenState(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
    }
}
