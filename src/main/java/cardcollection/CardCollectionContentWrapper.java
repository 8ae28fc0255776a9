/*
 * Two-argument composable callback that re-runs CardCollectionCard with the captured card and
 * content. It unboxes the Integer argument and passes the fixed value 1 through x0_2.d instead of
 * any stored flags.
 */
package cardcollection;

import analytics2.x0_2;

import ir.Unit;

import app.compose.n_2;

import wr.Function2;

public final class CardCollectionContentWrapper
implements Function2 {
    public final CardItem state;
    public final Function2 content;

    public CardCollectionContentWrapper(CardItem cardItem, Function2 function2, int n) {
        this.state = cardItem;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 composer = (n_2) p0;
        ((Integer) p1).intValue();
        CardCollectionComposablesKt.CardCollectionCard(this.state, this.content, composer, x0_2.d(1));
        return Unit.INSTANCE;
    }
}
