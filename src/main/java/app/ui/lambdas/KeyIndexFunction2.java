/*
 * Composable callback that renders a pinnable item through PinnableItemLayout.render with the
 * captured key, index, pinned entries, content block and flags.
 */
package app.ui.lambdas;

import analytics2.DpUtils;
import app.composable.ComposableBlock;
import app.compose.ComposerHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KeyIndexFunction2 implements Function2 {
    public final Object key;
    public final int index;
    public final PinnedEntries source;
    public final ComposableBlock state;
    public final int flags;

    public KeyIndexFunction2(Object key, int index, PinnedEntries source, ComposableBlock state, int flags) {
        this.key = key;
        this.index = index;
        this.source = source;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ComposerHandle composer = (ComposerHandle) o;
        // Forces bit 0 on before updateChangedFlags, so captured flags 6 become 7 and flags 1 stay
        // 1.
        int newFlags = flags | 1;
        PinnableItemLayout.render(key, index, source, state, composer, DpUtils.updateChangedFlags(newFlags));
        return Unit.INSTANCE;
    }
}
