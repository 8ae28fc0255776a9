/*
 * Effect callback that installs new prefetch handles into the prefetch state. The handles are
 * built from the captured factory, layout and runner, and the call returns a dispose result tied
 * to that state.
 */
package app.ui.lambdas;

import androidx.compose.ui.layout.b0_2;
import app.compose.EffectScope;
import kotlin.jvm.functions.Function1;

public final class LayoutFactoryLambda implements Function1 {
    public final PrefetchState source;
    public final ItemContentFactory factory;
    public final b0_2 layout;
    public final PrefetchRunner scope;

    public LayoutFactoryLambda(PrefetchState source, ItemContentFactory factory, b0_2 layout, PrefetchRunner scope) {
        this.source = source;
        this.factory = factory;
        this.layout = layout;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object o) {
        EffectScope effectScope = (EffectScope) o;
        PrefetchHandles sourceWrapper = new PrefetchHandles(factory, layout, scope);
        // Assigned before the dispose result is created, so the result wraps a state that already
        // holds these handles.
        source.handleProvider = sourceWrapper;
        return new PrefetchDisposeResult(source);
    }
}
