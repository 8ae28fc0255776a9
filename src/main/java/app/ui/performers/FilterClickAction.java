package app.ui.performers;

import android.view.View;

import analytics.performers.AddToMyPerformersAnalytics;
import analytics.performers.RemoveFromMyPerformersAnalytics;

import app.dependencies.AppDependencies;
import app.favorites.FavoritesFilter;

import ir.Unit;

import recipe.TrackingSession;

import wr.Function1;

import xr.Intrinsics;

/**
 * Click handler for a performer card's favorite toggle. The current state comes from the card's
 * own isFavorite flag, not from the favorites filter.
 */
public final class FilterClickAction implements Function1 {
    public final ListItem.Card item;
    public final PerformersAdapter.PerformersScreenHandler handler;

    public FilterClickAction(PerformersAdapter.PerformersScreenHandler performersScreenHandler, ListItem.Card card) {
        this.handler = performersScreenHandler;
        this.item = card;
    }

    @Override
    public final Object i(Object obj) {
        Intrinsics.e((View) obj, "it");
        PerformersAdapter performersAdapter = this.handler.adapter;
        String str = performersAdapter.screenName;
        FavoritesFilter<String> favoritesFilter = performersAdapter.favorites;
        ListItem.Card item = this.item;
        Boolean bool = item.isFavorite;
        String str2 = item.name;
        String str3 = item.itemId;
        // Toggles the favorite state and reports the change
        if (bool.equals(Boolean.TRUE)) {
            favoritesFilter.removeItem(item);
            // Both events take the screen name, then the item id, then the name, in the same
            // order.
            TrackingSession.track(AppDependencies.get(), new RemoveFromMyPerformersAnalytics(str, str3, str2));
        } else {
            favoritesFilter.addItem(item);
            TrackingSession.track(AppDependencies.get(), new AddToMyPerformersAnalytics(str, str3, str2));
        }
        return Unit.a;
    }
}
