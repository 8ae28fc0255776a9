/*
 * Creates a fresh LazyGridItemProvider each time get is called, from the current content read from
 * the state and from a key-to-index map.
 */
package app.lazy;

import compose.ReadOnlyState;
import functions.Supplier;
import prefetch.KeyIndexMap;
import ranges.IndexRange;

public final class LazyStateProvider implements Supplier {
    public final ReadOnlyState valueProvider;
    public final ScreenState state;

    public LazyStateProvider(ReadOnlyState valueProvider, ScreenState state) {
        this.valueProvider = valueProvider;
        this.state = state;
    }

    @Override
    public final Object get() {
        final GridItemContent layoutProps = (GridItemContent) valueProvider.getValue();
        // The map covers only the nearest index range held by the scroll position, read at the
        // moment get is called.
        final KeyIndexMap pm = new KeyIndexMap((IndexRange) state.scrollPosition.nearestRange.getValue(), layoutProps);
        return new LazyGridItemProvider(state, layoutProps, pm);
    }
}
