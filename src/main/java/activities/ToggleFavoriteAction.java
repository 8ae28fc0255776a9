package activities;

import android.view.View;

import app.activities.AddToMyActivitiesAnalytics;
import app.activities.RemoveFromMyActivitiesAnalytics;
import app.favorites.FavoritesFilter;
import fq.AppDependencies;
import ir.e0_2;
import recipe.TrackingSession;
import wr.l_2;
import xr.m_2;

/**
 * Flips one card's favorite state and logs a matching add or remove event with the card id, name
 * and screen name.
 */
public final class ToggleFavoriteAction implements l_2 {

    public final ActivitiesAdapter.Holder owner;
    public final ActivitiesListItem.Card item;

    public ToggleFavoriteAction(ActivitiesAdapter.Holder owner, ActivitiesListItem.Card item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object i(Object param) {
        View v = (View) param;
        m_2.e(v, "it");

        ActivitiesAdapter.Holder ctx = owner;
        ActivitiesAdapter adapter = ctx.adapter;
        String screenName = adapter.screenName;
        FavoritesFilter<Long> favoritesFilter = adapter.favorites;
        ActivitiesListItem.Card card = item;
        // isFavorite must be non-null here, because equals is called on it directly.
        Boolean isFav = card.isFavorite;
        String name = card.name;
        long id = card.itemId;

        // The state is read before the change, so a card that was a favorite is removed and logged
        // as a removal.
        if (isFav.equals(Boolean.TRUE)) {
            favoritesFilter.removeItem(card);
            AppDependencies deps = AppDependencies.h();
            TrackingSession.h(deps, new RemoveFromMyActivitiesAnalytics(id, screenName, name));
        } else {
            favoritesFilter.addItem(card);
            AppDependencies deps = AppDependencies.h();
            TrackingSession.h(deps, new AddToMyActivitiesAnalytics(id, screenName, name));
        }
        return e0_2.a;
    }
}
