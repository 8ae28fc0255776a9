/*
 * Lazy-row content builder that registers one item per card in state.cards and passes the list's
 * size to scope.c as the item count. The key function and the content function both read the same
 * list, so index i yields the key and the content of the same card. The content is wrapped in
 * y0.d_2 with a fixed key.
 */
package cardcollection;

import d0.a0_2;

import ir.Unit;

import java.util.ArrayList;

import wr.Function1;

import wr.Function2;

import xr.Intrinsics;

public final class LazyRowCardItems
implements Function1 {
    public final CardCollectionState state;
    public final Function2 itemContent;

    public LazyRowCardItems(CardCollectionState cardCollectionState, Function2 function2) {
        this.state = cardCollectionState;
        this.itemContent = function2;
    }

    @Override
    public final Object invoke(Object object) {
        a0_2 scope = (a0_2) object;
        Intrinsics.checkNotNullParameter(scope, "$this$LazyRow");
        ArrayList arrayList = this.state.cards;
        int n = arrayList.size();
        ItemKeyFunction itemKeyFunction = new ItemKeyFunction(arrayList);
        ItemContentFunction itemContentFunction = new ItemContentFunction(arrayList, this.itemContent);
        scope.c(n, itemKeyFunction, new y0.d_2(802480018, true, itemContentFunction));
        return Unit.INSTANCE;
    }
}
