/*
 * Binds one filter name to the filtering handler: any update action passed to invoke is wrapped in
 * a FilterUpdate for that filter and forwarded to onFilterChanged. FilterCheckBoxSelector uses it
 * as its parent to send toggle actions.
 */
package app.filtering.providers;

import com.allevan.lorroren.filtering.FilteringHandlerImpl;
import com.allevan.lorroren.filtering.FilteringState;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FilterOptionSelector implements Function1 {
    public final FilteringHandlerImpl filteringHandler;
    public final String filterName;

    public FilterOptionSelector(FilteringHandlerImpl filteringHandlerImpl, String str) {
        this.filteringHandler = filteringHandlerImpl;
        this.filterName = str;
    }

    @Override
    public final Object invoke(Object t) {
        FilteringState.FilterUpdate.FilterUpdateAction it = (FilteringState.FilterUpdate.FilterUpdateAction) t;
        // A null action throws here, so the handler never receives a null update.
        Intrinsics.checkNotNullParameter(it, "it");
        this.filteringHandler.onFilterChanged(new FilteringState.FilterUpdate(this.filterName, it));
        return Unit.INSTANCE;
    }
}
