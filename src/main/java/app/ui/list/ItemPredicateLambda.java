/*
 * One-argument callback with three behaviours chosen by variant. Variant 0 sends a TappedListItem
 * for the argument to the screen view model's resources. Variant 1 tests a list item against a set
 * of ids. Any other value places every element of a list into the given scope at offset 0, 0. The
 * target's type must match the variant.
 */
package app.ui.list;

import app.ui.performers.ListItem;
import app.list.TappedListItem;
import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemPredicateLambda implements Function1 {
    public final int variant;
    public final Object target;

    public ItemPredicateLambda(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0: {
                ListScreen listScreen = (ListScreen) target;
                Intrinsics.checkNotNullParameter(obj, "it");
                listScreen.getViewModel().resources.handle(new TappedListItem(obj));
                return Unit.INSTANCE;
            }
            case 1: {
                Set set = (Set) target;
                ListItem listItem = (ListItem) obj;
                ListItem.Card card;
                if (listItem instanceof ListItem.Card) {
                    card = (ListItem.Card) listItem;
                } else {
                    card = null;
                }
                // Returns true only for a Card whose itemId is not in the set; non-card items and
                // cards whose id is in the set both give false.
                return card != null ? !set.contains(card.itemId) : false;
            }
            default: {
                ArrayList list = (ArrayList) target;
                androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) obj;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    androidx.compose.ui.layout.t_2.a_2.h(scope, (androidx.compose.ui.layout.t_2) list.get(i), 0, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
