/*
 * Given a long, builds a new j_2 from the key, the source's c() and g() results, the scope and
 * that long. It passes the j_2 to n0_2.f with the scale, source, callback and onDone, then stores
 * it in result.s. A ForwardingAction built on the same xr.e0_2 holder reads it back from there.
 */
package ui.binding;

import app.ui.lambdas.e1_2;

import ui.binding.g_2;
import ui.binding.j_2;
import ui.binding.l_2;
import ui.binding.n0_2;
import ui.binding.q_2;

public final class AnimationStarter implements wr.l_2 {
    public AnimationStarter(xr.e0_2 result, Object key, g_2 source, q_2 scope, l_2 callback, float scale, wr.l_2 onDone) {
        this.result = result;
        this.key = key;
        this.source = source;
        this.scope = scope;
        this.callback = callback;
        this.scale = scale;
        this.onDone = onDone;
    }

    @Override
    public final Object i(Object obj) {
        // The argument must be a boxed Long; its value goes to the j_2 constructor twice and to
        // n0_2.f once.
        long longValue = ((Long) obj).longValue();
        g_2 source = this.source;
        b2.o0_2 sourceInfo = source.c();
        Object sourceValue = source.g();
        l_2 callback = this.callback;
        // The callback is wrapped in a new e1_2 with second argument 1, which becomes the j_2's
        // last constructor argument.
        e1_2 resetAction = new e1_2(callback, 1);
        j_2 stateOwner = new j_2<>(this.key, sourceInfo, this.scope, longValue, sourceValue, longValue, resetAction);
        n0_2.f(stateOwner, longValue, this.scale, source, callback, this.onDone);
        this.result.s = stateOwner;
        return ir.e0_2.a;
    }

    public final xr.e0_2 result;
    public final Object key;
    public final g_2 source;
    public final q_2 scope;
    public final l_2 callback;
    public final float scale;
    public final wr.l_2 onDone;
}
