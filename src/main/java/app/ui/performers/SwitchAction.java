/*
 * Runs one of three actions chosen by kind. Kind 0 opens the detail route for a performer card.
 * Kind 1 formats a collection element as text. Any other kind runs a stored Function0 when a view
 * is clicked.
 */
package app.ui.performers;

import android.view.View;

import app.navigation.RouteNavigator;

import com.allevan.event.performers.PerformersListLayoutData;

import kotlin.Pair;
import kotlin.Unit;

import java.util.AbstractCollection;
import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchAction implements Function1 {
    public final int kind;
    /**
     * Its type depends on kind: PerformersListScreen for 0, AbstractCollection for 1, Function0
     * otherwise.
     */
    public final Object target;

    public SwitchAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                PerformersListScreen performersListScreen = (PerformersListScreen) obj2;
                ListItem.Card card = (ListItem.Card) obj;
                int i2 = PerformersListScreen.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(card, "performerItem");
                RouteNavigator routeNavigator = (RouteNavigator) performersListScreen.getRouteNavigator().getValue();
                String str = ((PerformersListLayoutData) performersListScreen.getData()).getDetailRoute();
                // The id is wrapped in double quotes before it goes into the route parameters; for
                // example, id 42 is sent as "42" with the quotes.
                String b = "\"" + card.getItemId() + "\"";
                routeNavigator.navigateToWithParams(str, performersListScreen, MapsKt.mapOf(new Pair<>("performerId", b)));
                return Unit.INSTANCE;
            case 1:
                // Compares by identity, so a collection that contains itself prints a placeholder
                // instead of recursing into its own string form.
                return obj == ((AbstractCollection) obj2) ? "(this Collection)" : String.valueOf(obj);
            default:
                Function0 function0 = (Function0) obj2;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
