/*
 * Toggles a performer card in or out of the adapter's favorites when its view is clicked, and
 * records a matching add or remove analytics event.
 */
package app.ui.performers;

import android.view.View;

import analytics.performers.AddToMyPerformersAnalytics;
import analytics.performers.RemoveFromMyPerformersAnalytics;

import dependencies.AppDependencies;
import app.favorites.FavoritesFilter;

import kotlin.Unit;

import recipe.TrackingSession;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FilterClickAction implements Function1 {
    public final ListItem.Card item;
    public final PerformersAdapter.PerformersScreenHandler handler;

    public FilterClickAction(PerformersAdapter.PerformersScreenHandler performersScreenHandler, ListItem.Card card) {
        this.handler = performersScreenHandler;
        this.item = card;
    }

    @Override
    public final Object invoke(Object obj) {
        // The view is only checked for null and is not used otherwise.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        PerformersAdapter performersAdapter = this.handler.adapter;
        String str = performersAdapter.screenName;
        FavoritesFilter<String> favoritesFilter = performersAdapter.favorites;
        ListItem.Card item = this.item;
        // Only Boolean.TRUE counts as favorite, so a null or false value takes the add branch.
        Boolean bool = item.isFavorite();
        String str2 = item.getName();
        String str3 = item.getItemId();
        // Toggles the favorite state and reports the change
        if (Boolean.TRUE.equals(bool)) {
            favoritesFilter.removeItem(item);
            // Both events take the screen name, then the item id, then the name, which is not the
            // order they were read in.
            TrackingSession.track(AppDependencies.instance(), new RemoveFromMyPerformersAnalytics(str, str3, str2));
        } else {
            favoritesFilter.addItem(item);
            TrackingSession.track(AppDependencies.instance(), new AddToMyPerformersAnalytics(str, str3, str2));
        }
        return Unit.INSTANCE;
    }
}
