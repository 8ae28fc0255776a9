/*
 * Places every item of both lists through the given placement scope with the captured lookahead
 * flag. The scope's flag s is set for the duration of placement. The invalidation cell is read
 * after placement.
 */
package app.lazy;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.ui.layout.t_2;

import compose.StateCell;
import core.Unit;
import functions.Consumer;

public final class PlaceItemsLambda implements Consumer {
    public final StateCell invalidation;
    public final ArrayList items;
    public final Object extraItems;
    public final boolean lookingAhead;

    public PlaceItemsLambda(final StateCell invalidation, final ArrayList items, final List extraItems, final boolean lookingAhead) {
        this.invalidation = invalidation;
        this.items = items;
        this.extraItems = extraItems;
        this.lookingAhead = lookingAhead;
    }

    @Override
    public final Object accept(final Object obj) {
        final t_2.a_2 scope = (t_2.a_2) obj;
        // s stays true only while the two loops run and is reset before returning.
        scope.s = true;
        final ArrayList list = items;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            final PlaceableItem item = (PlaceableItem) list.get(i);
            // The main items are placed first, then the extra items, each list in its own order.
            item.place(scope, lookingAhead);
        }
        // Stored as Object, so it is cast back to List here; the constructor only accepts a List.
        final List pairs = (List) extraItems;
        size = pairs.size();
        for (int i = 0; i < size; i++) {
            final PlaceableItem item = (PlaceableItem) pairs.get(i);
            item.place(scope, lookingAhead);
        }
        final Unit unit = Unit.INSTANCE;
        scope.s = false;
        // The value is read after placement and then discarded.
        invalidation.getValue();
        return unit;
    }
}
