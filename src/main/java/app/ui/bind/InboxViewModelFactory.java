/*
 * Chosen by kind, it either saves an l2.z_2 as a pair of its a field and a new l2.l_2(0), or
 * builds a NoInterestCondition holding a kq.a_2 keyed by the UrlParamResolver class, the binding
 * scope and the unit value.
 */
package app.ui.bind;

import com.allevan.lorroren.interests.NoInterestCondition;
import app.content3.UrlParamResolver;

public final class InboxViewModelFactory implements wr.p_2 {
    public final int kind;

    public InboxViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object o(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                z0.o_2 scope = (z0.o_2) p1;
                return hv.d_2.a(new Object[]{((l2.z_2) p2).a, new l2.l_2(0)});
            default:
                kq.c_2 bindingScope = (kq.c_2) p1;
                iq.a_2 argsHolder = (iq.a_2) p2;
                xr.m_2.e(bindingScope, "$this$bindCondition");
                xr.m_2.e(argsHolder, "it");
                ir.e0_2 unit = ir.e0_2.a;
                return new NoInterestCondition(new kq.a_2<>(xr.f0_2.a.b(UrlParamResolver.class), bindingScope, unit));
        }
    }
}
