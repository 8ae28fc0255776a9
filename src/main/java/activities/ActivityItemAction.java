/*
 * Runs one of two actions chosen by kind, each over an owner fixed at construction. Kind 0 treats
 * the owner as the activities list screen and navigates from a tapped card to the screen's route.
 * Any other kind treats the owner as a collection and returns whether it holds the argument.
 */
package activities;

import com.allevan.event.activity.ActivitiesListLayoutData;

import app.navigation.RouteNavigator;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1 ;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class ActivityItemAction implements Function1 {

    public final int kind;
    public final Object owner;

    public ActivityItemAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object param) {
        // Only 0 has its own case, so every other value, such as 1 or 7, falls to the membership
        // test; an owner of the wrong type fails with a ClassCastException.
        switch (kind) {
            case 0: {
                final ActivitiesListScreen screen = (ActivitiesListScreen) owner;
                final ActivitiesListItem.Card activityItem = (ActivitiesListItem.Card) param;
                Intrinsics.checkNotNullParameter(activityItem, "activityItem");

                RouteNavigator navigator = (RouteNavigator) screen.getRouteNavigator().getValue();
                String activitiesRoute = ((ActivitiesListLayoutData) screen.getData()).getIdentifier();
                // The id travels as a string under the single key activityId, so item id 42
                // becomes "42".
                String activityId = String.valueOf(activityItem.getItemId());
                navigator.navigateToWithParams(activitiesRoute, screen, MapsKt.mapOf(new Pair<>("activityId", activityId)));

                return Unit.INSTANCE;
            }
            default: {
                Collection collection = (Collection) owner;
                return collection.contains(param);
            }
        }
    }
}
