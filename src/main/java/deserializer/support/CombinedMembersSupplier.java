/*
 * Builds a combined collection from the class context: m(), then c.f(), then n(), chained in that
 * order by k0_2.k.
 */
package deserializer.support;

import deserializer.support.w_2;

import java.util.Set;

import jr.k0_2;

public final class CombinedMembersSupplier implements wr.a_2 {
    public final w_2 this$0;

    public CombinedMembersSupplier(w_2 classContext) {
        this.this$0 = classContext;
    }

    @Override
    public final Object a() {
        w_2 classContext = this.this$0;
        Set<rt.f_2> setN = classContext.n();
        // n() is evaluated first, so when it is null neither m() nor c.f() is called.
        if (setN == null) {
            return null;
        }
        return k0_2.k(k0_2.k(classContext.m(), (Iterable) classContext.c.f()), (Iterable) setN);
    }
}
