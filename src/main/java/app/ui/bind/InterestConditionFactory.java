/*
 * Chosen by kind, it either saves an l2.r1_2 by passing its four fields a, b, c and d through
 * f1_2.a with the shared saver f1_2.h and the scope, in that order. Otherwise it builds an
 * IsAnInterestCondition holding a kq.a_2 keyed by the UrlParamResolver class, the binding scope
 * and the unit value.
 */
package app.ui.bind;

import com.allevan.lorroren.interests.IsAnInterestCondition;
import app.content3.UrlParamResolver;
import app.ui.bind.f1_2;

public final class InterestConditionFactory implements wr.p_2 {
    public final int kind;

    public InterestConditionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object o(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                z0.o_2 scope = (z0.o_2) p1;
                l2.r1_2 styles = (l2.r1_2) p2;
                hs.h_2 saver = f1_2.h;
                return hv.d_2.a(new Object[]{f1_2.a(styles.a, saver, scope), f1_2.a(styles.b, saver, scope), f1_2.a(styles.c, saver, scope), f1_2.a(styles.d, saver, scope)});
            default:
                kq.c_2 bindingScope = (kq.c_2) p1;
                iq.a_2 argsHolder = (iq.a_2) p2;
                xr.m_2.e(bindingScope, "$this$bindCondition");
                xr.m_2.e(argsHolder, "it");
                ir.e0_2 unit = ir.e0_2.a;
                return new IsAnInterestCondition(new kq.a_2<>(xr.f0_2.a.b(UrlParamResolver.class), bindingScope, unit));
        }
    }
}
