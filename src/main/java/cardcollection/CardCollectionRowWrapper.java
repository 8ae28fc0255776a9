/*
 * Composable callback that repeats a CardCollectionRow call with the captured state, content
 * lambda and modifier. It passes the captured flags with bit 1 set through x0_2.d, so a stored 0
 * becomes 1.
 */
package cardcollection;

import app.compose.n_2;

import ir.Unit;

import analytics2.x0_2;

import wr.Function2;

public final class CardCollectionRowWrapper
implements Function2 {
    public final CardCollectionState state;
    public final Function2 content;
    public final c1.g_2 modifier;
    public final int $$changed;

    public CardCollectionRowWrapper(CardCollectionState cardCollectionState, Function2 function2, c1.g_2 modifier, int n) {
        this.state = cardCollectionState;
        this.content = function2;
        this.modifier = modifier;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only the composer is used; the Integer is unboxed, which still fails with a
        // ClassCastException if the argument is not an Integer.
        n_2 composer = (n_2) p0;
        ((Integer) p1).intValue();
        CardCollectionComposablesKt.CardCollectionRow(this.state, this.content, this.modifier, composer, x0_2.d(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
