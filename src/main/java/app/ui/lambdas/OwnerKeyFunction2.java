/*
 * Composable callback that asks an item state holder to provide saved state for one key around the
 * captured content block.
 */
package app.ui.lambdas;

import analytics2.DpUtils;
import app.composable.ComposableBlock;
import app.compose.ComposerHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OwnerKeyFunction2 implements Function2 {
    public final ItemStateHolder owner;
    public final Object key;
    public final ComposableBlock state;
    public final int flags;

    public OwnerKeyFunction2(ItemStateHolder owner, Object key, ComposableBlock state, int flags) {
        this.owner = owner;
        this.key = key;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ComposerHandle composer = (ComposerHandle) o;
        // Bit 0 is forced on, so captured flags 0 become 1 before updateChangedFlags.
        int flagsMerged = flags | 1;
        int safeFlags = DpUtils.updateChangedFlags(flagsMerged);
        // The composer argument comes from the first parameter; the second is ignored.
        owner.provide(key, state, composer, safeFlags);
        return Unit.INSTANCE;
    }
}
