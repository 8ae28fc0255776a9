/*
 * Composable content callback that renders one item by forwarding the captured owner, first, index
 * and second, plus the composer, to ItemContentRenderer.render.
 */
package app.ui.lambdas;

import analytics2.DpUtils;
import app.compose.ComposerHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoundFunction2 implements Function2 {
    public final ItemProvider owner;
    public final Object first;
    public final int index;
    public final Object second;

    public BoundFunction2(ItemProvider owner, Object first, int index, Object second, int i) {
        this.owner = owner;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ComposerHandle composer = (ComposerHandle) o;
        // Changed flags are always built from 1 here, independent of the second argument.
        ItemContentRenderer.render(owner, first, index, second, composer, DpUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
