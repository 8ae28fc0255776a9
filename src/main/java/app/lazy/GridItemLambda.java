/*
 * Composes one grid item by passing the captured index and key to the provider's itemContent with
 * the given composer. The incoming flags value is only unboxed, and the constructor's changed
 * argument is not stored.
 */
package app.lazy;

import compose.Composer;
import core.Unit;
import functions.Function2;
import util.ChangedFlags;

public final class GridItemLambda implements Function2 {
    public final LazyGridItemProvider provider;
    public final int index;
    public final Object key;

    public GridItemLambda(LazyGridItemProvider provider, int index, Object key, int changed) {
        this.provider = provider;
        this.index = index;
        this.key = key;
    }

    @Override
    public final Object apply(final Object firstArg, final Object secondArg) {
        final Composer composer = (Composer) firstArg;
        ((Integer) secondArg).intValue();
        // A fixed ChangedFlags.update(1) is passed on instead of the caller's flags.
        final int finalChanged = ChangedFlags.update(1);
        provider.itemContent(index, key, composer, finalChanged);
        return Unit.INSTANCE;
    }
}
