/*
 * Composable callback that renders the captured content block through ContentHost.render.
 */
package app.ui.lambdas;

import analytics2.DpUtils;
import app.composable.ComposableBlock;
import app.compose.ComposerHandle;
import app.platform.ContentHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateFunction2 implements Function2 {
    public final ComposableBlock state;

    public StateFunction2(ComposableBlock state, int flag) {
        this.state = state;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ComposerHandle c = (ComposerHandle) o;

        // Evaluates to 7, setting the low three bits before updateChangedFlags.
        int mask = 1 | 2 | 4;
        ContentHost.render(state, c, DpUtils.updateChangedFlags(mask));
        return Unit.INSTANCE;
    }
}
