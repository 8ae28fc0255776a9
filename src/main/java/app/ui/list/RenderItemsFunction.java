/*
 * Callback that, when invoked with a composer, calls ListContentKt.setupScrollToTopWhenInsertAtTop
 * with the captured scope and items.
 */
package app.ui.list;

import analytics2.DpUtils;
import compose.Composer;
import functions.Function2;
import lang.Unit;
import app.lazy.ScreenState;

import java.util.ArrayList;

public final class RenderItemsFunction implements Function2 {
    public final int $$changed;
    public final ArrayList $items;
    public final ScreenState $scope;

    public RenderItemsFunction(ScreenState screenState, ArrayList arrayList, int i) {
        this.$scope = screenState;
        this.$items = arrayList;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is forced on in the captured flags before conversion. The Integer argument is
        // unboxed and discarded.
        int flags = DpUtils.changedBits(this.$$changed | 1);
        ListContentKt.setupScrollToTopWhenInsertAtTop(this.$scope, this.$items, composer, flags);
        return Unit.INSTANCE;
    }
}
