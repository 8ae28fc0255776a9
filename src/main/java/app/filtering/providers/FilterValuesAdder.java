/*
 * Resets several filters in one call: invoke takes a list of filter names and sends one
 * ResetAction update per name to the filtering handler, in list order.
 */
package app.filtering.providers;

import com.allevan.lorroren.filtering.FilteringHandlerImpl;
import com.allevan.lorroren.filtering.FilteringState;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FilterValuesAdder implements Function1 {
    public final FilteringHandlerImpl filteringHandler;

    public FilterValuesAdder(FilteringHandlerImpl filteringHandlerImpl) {
        this.filteringHandler = filteringHandlerImpl;
    }

    @Override
    public final Object invoke(Object t) {
        Intrinsics.checkNotNullParameter((List) t, "it");
        Iterator it = ((Iterable) t).iterator();
        while (it.hasNext()) {
            // Each element is cast to String. A name given twice is reset twice, and an empty list
            // sends no update.
            this.filteringHandler.onFilterChanged(new FilteringState.FilterUpdate((String) it.next(), FilteringState.FilterUpdate.FilterUpdateAction.ResetAction.INSTANCE));
        }
        return Unit.INSTANCE;
    }
}
