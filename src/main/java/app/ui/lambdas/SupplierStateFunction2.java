/*
 * Composable callback that renders the list layout through ListLayout.render. It passes along the
 * captured item supplier, modifier, prefetch state and measure policy.
 */
package app.ui.lambdas;

import analytics2.DpUtils;
import app.compose.ComposerHandle;
import app.modifier.UiModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SupplierStateFunction2 implements Function2 {
    public final Function0 supplier;
    public final UiModifier state;
    public final PrefetchState source;
    public final ListMeasurePolicy sink;

    public SupplierStateFunction2(Function0 supplier, UiModifier state, PrefetchState source, ListMeasurePolicy sink, int i) {
        this.supplier = supplier;
        this.state = state;
        this.source = source;
        this.sink = sink;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ComposerHandle composer = (ComposerHandle) o;
        // Changed flags are always built from 1, independent of the second argument.
        ListLayout.render(supplier, state, source, sink, composer, DpUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
