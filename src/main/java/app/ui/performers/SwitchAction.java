package app.ui.performers;

import android.view.View;

import app.navigation.RouteNavigator;
import app.text.MessageFormatter;

import com.allevan.event.performers.PerformersListLayoutData;

import ir.Pair;
import ir.Unit;

import jr.AbstractCollection;
import jr.g0_2;

import wr.Function0;
import wr.Function1;

import xr.Intrinsics;

/**
 * One callback type for three unrelated actions chosen by kind. The target's required type depends
 * on kind, and a mismatched target fails at the cast.
 */
public final class SwitchAction implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object i(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                PerformersListScreen performersListScreen = (PerformersListScreen) obj2;
                ListItem.Card card = (ListItem.Card) obj;
                int i2 = PerformersListScreen.DEFAULT_INDEX;
                Intrinsics.e(card, "performerItem");
                RouteNavigator routeNavigator = (RouteNavigator) performersListScreen.repositoryDelegate.getValue();
                String str = ((PerformersListLayoutData) performersListScreen.getData()).detailRoute;
                // The performerId parameter is built from the id with a double quote placed on
                // each side.
                String b = MessageFormatter.concat("\"", card.itemId, "\"");
                routeNavigator.navigateToWithParams(str, performersListScreen, g0_2.g(new Pair<>("performerId", b)));
                return Unit.a;
            case 1:
                // This renders a collection element. An element that is the collection itself
                // prints as a label instead of recursing into its own toString.
                return obj == ((AbstractCollection) obj2) ? "(this Collection)" : String.valueOf(obj);
            // Any kind other than 0 or 1 runs the target Function0 on a view click.
            default:
                Function0 function0 = (Function0) obj2;
                Intrinsics.e((View) obj, "it");
                function0.a();
                return Unit.a;
        }
    }
}
