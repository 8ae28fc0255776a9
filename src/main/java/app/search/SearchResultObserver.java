package app.search;

import com.allevan.lorroren.search.logic.SearchEntry;

import ir.e0_2;

import app.navigation.RouteNavigator;

import xr.m_2;

public final class SearchResultObserver implements wr.l_2 {
    public final SearchFragment owner;

    public SearchResultObserver(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object i(Object obj) {
        var entry = (SearchEntry.ViewData) obj;
        es.j_2<Object>[] properties = SearchFragment.delegatedProperties;
        m_2.e(entry, "entry");
        SearchFragment ctx = owner;
        // Navigation happens only when F() is non-null, and otherwise the selected entry is
        // ignored.
        if (ctx.F() != null) {
            RouteNavigator.navigateToPlain((RouteNavigator) ctx.navigatorDelegate.getValue(), entry.getRouteLink(), ctx);
        }
        return e0_2.a;
    }
}
