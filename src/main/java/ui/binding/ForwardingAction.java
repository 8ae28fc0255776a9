package ui.binding;

import ui.binding.g_2;
import ui.binding.j_2;
import ui.binding.l_2;
import ui.binding.n0_2;

/**
 * Given a long, takes the j_2 that an AnimationStarter on the same xr.e0_2 holder stored in
 * result.s. It passes that j_2 again to n0_2.f with this long, the margin, source, callback and
 * onDone.
 */
public final class ForwardingAction implements wr.l_2 {

    public ForwardingAction(xr.e0_2 result, float f, g_2 source, l_2 callback, wr.l_2 onDone) {
        this.result = result;
        this.margin = f;
        this.source = source;
        this.callback = callback;
        this.onDone = onDone;
    }

    @Override
    public final Object i(Object obj) {
        long longValue = ((Long) obj).longValue();
        // result.s is read at call time, not at construction, so this action can be built before
        // the holder is filled.
        Object stateOwner = this.result.s;
        xr.m_2.b(stateOwner);
        n0_2.f((j_2) stateOwner, longValue, this.margin, this.source, this.callback, this.onDone);
        return ir.e0_2.a;
    }

    public final xr.e0_2 result;
    public final float margin;
    public final g_2 source;
    public final l_2 callback;
    public final wr.l_2 onDone;
}
