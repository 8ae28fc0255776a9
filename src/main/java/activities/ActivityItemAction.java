package activities;

import com.allevan.event.activity.ActivitiesListLayoutData;

import app.navigation.RouteNavigator;
import ir.e0_2;
import ir.n_2;
import jr.g0_2;
import wr.l_2;
import xr.m_2;

import java.util.Collection;

/**
 * kind 0 opens an activity's route, and any other kind uses owner, a Collection, as a membership
 * test.
 */
public final class ActivityItemAction implements l_2 {

    public final int kind;
    public final Object owner;

    public ActivityItemAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object i(Object param) {
        switch (kind) {
            case 0: {
                final ActivitiesListScreen screen = (ActivitiesListScreen) owner;
                final ActivitiesListItem.Card activityItem = (ActivitiesListItem.Card) param;
                m_2.e(activityItem, "activityItem");

                RouteNavigator navigator = (RouteNavigator) screen.repositoryDelegate.getValue();
                String activitiesRoute = ((ActivitiesListLayoutData) screen.z0()).b;
                // The numeric item id is passed as a string under the activityId parameter.
                String activityId = String.valueOf(activityItem.itemId);
                navigator.navigateToWithParams(activitiesRoute, screen, g0_2.g(new n_2<>("activityId", activityId)));

                return e0_2.a;
            }
            default: {
                Collection collection = (Collection) owner;
                // This branch returns a boxed Boolean, and any param type is accepted.
                return collection.contains(param);
            }
        }
    }
}
