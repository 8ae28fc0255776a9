/*
 * Handles a click that adds a location to the detail screen's favorites and then logs it. invoke
 * takes the clicked view, adds the item id given at construction to the favorites of the
 * fragment's view model, then reads the fragment's layout data to build an
 * AddToMyLocationsAnalytics event. That event goes to TrackingSession together with the
 * AppDependencies instance.
 */
package app.locationdetail2;

import android.view.View;

import dependencies.AppDependencies;
import app.favorites.ItemIdentifiable;
import app.favorites.ObjectItemId;
import app.locationdetail.LocationDetailState;
import app.mylocations.analytics.AddToMyLocationsAnalytics;
import recipe.TrackingSession;

import com.allevan.maps.locationdetail.LocationDetailLayoutData;

import kotlin.reflect.KProperty;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FavouriteAddClickListener implements Function1 {
    public final LocationDetailFragment fragment;
    public final ObjectItemId favourite;
    public final LocationDetailState tracker;

    public FavouriteAddClickListener(LocationDetailFragment locationDetailFragment, ObjectItemId objectItemId, LocationDetailState locationDetailState) {
        this.fragment = locationDetailFragment;
        this.favourite = objectItemId;
        this.tracker = locationDetailState;
    }

    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        KProperty<?>[] kPropertyArr = LocationDetailFragment.delegatedProperties;
        // A null view fails here, before the favorites are changed.
        Intrinsics.checkNotNullParameter(view, "it");
        LocationDetailFragment locationDetailFragment = this.fragment;
        // The double cast passes the ObjectItemId as ItemIdentifiable<String> with no runtime
        // check of the type argument.
        locationDetailFragment.getViewModel().getFavorites().addItem((ItemIdentifiable<String>) (ItemIdentifiable) this.favourite);
        // The layout data must be a LocationDetailLayoutData; otherwise this cast throws after the
        // item has already been added.
        LocationDetailLayoutData locationDetailLayoutData = (LocationDetailLayoutData) locationDetailFragment.getLayoutData();
        // The event carries the screen name, the location id and the name of the state given at
        // construction.
        TrackingSession.track(AppDependencies.instance(), new AddToMyLocationsAnalytics(locationDetailLayoutData.getAnalytics().getScreenName(), locationDetailLayoutData.getLocationId(), this.tracker.getName()));
        return Unit.INSTANCE;
    }
}
