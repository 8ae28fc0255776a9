package app.search;

import com.allevan.lorroren.search.logic.SearchEntry;

import kotlin.Unit;

import app.navigation.RouteNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultObserver implements kotlin.jvm.functions.Function1 {
    public final SearchFragment owner;

    public SearchResultObserver(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        var entry = (SearchEntry.ViewData) obj;
        kotlin.reflect.KProperty<?>[] properties = SearchFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(entry, "entry");
        SearchFragment ctx = owner;
        // Navigation happens only when the fragment is attached (getContext() non-null) and the entry has a route link;
        // otherwise the selected entry is ignored.
        if (ctx.getContext() != null && entry.getRouteLink() != null) {
            ((RouteNavigator) ctx.navigatorDelegate.getValue()).navigateToWithParams(entry.getRouteLink(), ctx, java.util.Collections.emptyMap());
        }
        return Unit.INSTANCE;
    }
}
