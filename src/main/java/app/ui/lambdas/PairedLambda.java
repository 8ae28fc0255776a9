/*
 * Two-mode callback. Mode 0 records a key as composed in an item state holder and returns a
 * dispose result for it, and any other mode reports a row item's selection to a list controller
 * when its view is clicked.
 */
package app.ui.lambdas;

import android.view.View;

import app.collection.KeySet;
import app.listing.ListController;
import app.listing.ListRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PairedLambda implements Function1 {
    public final int mode;
    public final Object first;
    public final Object second;

    public PairedLambda(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object o) {
        int m = mode;
        Object f = first;
        Object s = second;

        if (m != 0) {
            ListController component = (ListController) f;
            ListRow.Item data = (ListRow.Item) s;
            Intrinsics.checkNotNullParameter((View) o, "it");
            // Passes the captured row item, not the clicked view, to the selection callback.
            component.onItemSelected.invoke(data);
            return Unit.INSTANCE;
        } else {
            ItemStateHolder element = (ItemStateHolder) f;
            KeySet<Object> target = element.composedKeys;
            // The key is added before the dispose result is created for the same holder and key.
            target.add(s);
            return new KeyDisposeResult(element, s);
        }
    }
}
