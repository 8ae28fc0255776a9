package app.locationdetail2;

import android.view.View;

import app.dependencies.AppDependencies;
import app.favorites.ItemIdentifiable;
import app.favorites.ObjectItemId;
import app.locationdetail.LocationDetailState;
import app.mylocations.analytics.AddToMyLocationsAnalytics;
import recipe.TrackingSession;

import com.allevan.maps.locationdetail.LocationDetailLayoutData;

import es.j_2;

import ir.e0_2;

import wr.l_2;

import xr.m_2;

/**
 * Click handler that adds the favourite to the view model's repository and then tracks an
 * add-to-my-locations event.
 */
public final class FavouriteAddClickListener implements l_2 {
    public final LocationDetailFragment fragment;
    public final ObjectItemId favourite;
    public final LocationDetailState tracker;

    public FavouriteAddClickListener(LocationDetailFragment locationDetailFragment, ObjectItemId objectItemId, LocationDetailState locationDetailState) {
        this.fragment = locationDetailFragment;
        this.favourite = objectItemId;
        this.tracker = locationDetailState;
    }

    @Override
    public final Object i(Object o) {
        View view = (View) o;
        j_2<Object>[] kPropertyArr = LocationDetailFragment.$$delegatedProperties;
        m_2.e(view, "it");
        LocationDetailFragment locationDetailFragment = this.fragment;
        // The repository is updated before the event is built, so a failure while tracking still
        // leaves the favourite stored.
        locationDetailFragment.getViewModel().favouritesRepository.add((ItemIdentifiable<String>) (ItemIdentifiable) this.favourite);
        // The layout data must be a LocationDetailLayoutData; any other type fails this cast.
        LocationDetailLayoutData locationDetailLayoutData = (LocationDetailLayoutData) locationDetailFragment.getLayoutData();
        // The event carries the location id, the layout type and the name of the state given at
        // construction.
        TrackingSession.track(AppDependencies.getAnalytics(), new AddToMyLocationsAnalytics(locationDetailLayoutData.location.id, locationDetailLayoutData.type, this.tracker.name));
        return e0_2.a;
    }
}
