/*
 * A Function0 that produces filter state by kind: 0 builds a new c1_2 from e1_2.b(6) and stores in
 * it the result of evaluating the handler's current config, and any other kind asks
 * FilterListFragment for the fragment's filter state.
 */
package app.filtering.providers;

import av.c1_2;
import av.e1_2;

import com.allevan.lorroren.filtering.FilteringHandlerImpl;
import com.allevan.lorroren.filtering.FilteringState;

import app.norritia.FilterListFragment;

import wr.Function0;

public final class FilterStateProvider implements Function0 {
    public final int kind;
    public final Object source;

    public FilterStateProvider(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.source;
        switch (kind) {
            case 0:
                FilteringHandlerImpl filteringHandlerImpl = (FilteringHandlerImpl) obj;
                c1_2 _filterResult = e1_2.b(6);
                FilteringState currentConfig = filteringHandlerImpl.getCurrentConfig();
                // With no current config the holder is set to null and nothing is evaluated;
                // otherwise the config's predicate runs over that same config's filters.
                _filterResult.l(currentConfig != null ? currentConfig.predicate.evaluate(currentConfig.filters) : null);
                return _filterResult;
            default:
                return FilterListFragment.filterStateOf((FilterListFragment) obj);
        }
    }
}
