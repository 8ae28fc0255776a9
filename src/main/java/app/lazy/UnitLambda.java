/*
 * Checks that its argument unboxes as an Integer and returns Unit whatever the value.
 */
package app.lazy;

import core.Unit;
import functions.Consumer;

public final class UnitLambda implements Consumer {

    public UnitLambda() {
    }

    @Override
    public final Object accept(final Object t) {
        ((Integer) t).intValue();
        final LazyMeasuredItem emptyResult = GridStateDefaults.EMPTY_RESULT;
        return Unit.INSTANCE;
    }
}
