/*
 * Provides a new ScopeOwner on each call. It combines the ev.b_2.u scheduler with a new job from
 * x3_2.b() via c, builds a scope from the result with c0_2.a and wraps that scope, so each owner
 * gets its own job.
 */
package app.di4;

import binding.BindingScope;
import com.google.android.gms.internal.measurement.x3_2;
import params.ArgsHolder;
import tasks.ScopeOwner;
import wr.p_2;
import xr.m_2;
import xu.c0_2;
import xu.c2_2;
import xu.s0_2;

public final class CoroutineScopeProvider implements p_2 {
    @Override // wr.p_2
    public final Object o(Object obj, Object obj2) {
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder argsHolder = (ArgsHolder) obj2;
        m_2.e(bindingScope, "$this$bindProvider");
        m_2.e(argsHolder, "it");
        ev.c_2 dispatcher = s0_2.a;
        ev.b_2 scheduler = ev.b_2.u;
        c2_2 job = x3_2.b();
        cv.d_2 scope = c0_2.a(mr.f_2.a_2.a_3.c(scheduler, job));
        return new ScopeOwner(scope);
    }
}
