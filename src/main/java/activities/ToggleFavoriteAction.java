/*
 * Toggles a card's favorite state when its view is clicked, then records an analytics event. The
 * holder gives access to its adapter. The adapter's favorites filter is changed, and its screen
 * name tags the event along with the card's id and name.
 */
package activities;

import android.view.View;

import app.activities.AddToMyActivitiesAnalytics;
import app.activities.RemoveFromMyActivitiesAnalytics;
import app.favorites.FavoritesFilter;
import dependencies.AppDependencies;
import container.Container;
import kotlin.Unit;
import recipe.TrackingSession;
import kotlin.jvm.functions.Function1 ;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleFavoriteAction implements Function1 {

    public final ActivitiesAdapter.Holder owner;
    public final ActivitiesListItem.Card item;

    public ToggleFavoriteAction(ActivitiesAdapter.Holder owner, ActivitiesListItem.Card item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke(Object param) {
        View v = (View) param;
        Intrinsics.checkNotNullParameter(v, "it");

        ActivitiesAdapter.Holder ctx = owner;
        ActivitiesAdapter adapter = ctx.adapter;
        String screenName = adapter.screenName;
        FavoritesFilter<Long> favoritesFilter = adapter.favorites;
        ActivitiesListItem.Card card = item;
        // isFavorite may be null, which counts as not a favorite.
        Boolean isFav = card.isFavorite();
        String name = card.getName();
        long id = card.getItemId();

        // Only an explicit TRUE removes the card. Null and FALSE both add it, so a card whose
        // state is unknown is added on the first tap.
        if (Boolean.TRUE.equals(isFav)) {
            favoritesFilter.removeItem(card);
            // In both branches the event is tracked only after the filter has changed, through the
            // app-wide dependency container.
            Container deps = AppDependencies.instance();
            TrackingSession.track(deps, new RemoveFromMyActivitiesAnalytics(id, screenName, name));
        } else {
            favoritesFilter.addItem(card);
            Container deps = AppDependencies.instance();
            TrackingSession.track(deps, new AddToMyActivitiesAnalytics(id, screenName, name));
        }
        return Unit.INSTANCE;
    }
}
