/*
 * Ignores the integer argument, which is only unboxed, and passes the provider to the callback.
 * The callback's result is cast to LazyItemKey, so any other type throws ClassCastException.
 */
package app.lazy;

import functions.Consumer;
import functions.Function2;

public final class MapResultLambda implements Function2 {
    public final Consumer callback;

    public MapResultLambda(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final Object apply(final Object firstArg, final Object secondArg) {
        final ItemCountProvider provider = (ItemCountProvider) firstArg;
        ((Integer) secondArg).intValue();
        return (LazyItemKey) callback.accept(provider);
    }
}
