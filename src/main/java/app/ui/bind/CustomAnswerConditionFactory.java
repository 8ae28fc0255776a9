package app.ui.bind;

import com.allevan.thuzi.conditions.CustomAnswerCondition;
import app.content3.UrlParamResolver;

/**
 * Kind 0 packs a transform, and any other kind builds a condition.
 */
public final class CustomAnswerConditionFactory implements wr.p_2 {
    public final int kind;

    public CustomAnswerConditionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object o(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                z0.o_2 scope = (z0.o_2) p1;
                v2.m_2 transform = (v2.m_2) p2;
                // Order is a then b, each boxed as Float.
                return hv.d_2.a(new Float[]{Float.valueOf(transform.a), Float.valueOf(transform.b)});
            default:
                kq.c_2 bindingScope = (kq.c_2) p1;
                iq.a_2 argsHolder = (iq.a_2) p2;
                // Both arguments are checked before construction. The args holder is not read
                // after its check.
                xr.m_2.e(bindingScope, "$this$bindCondition");
                xr.m_2.e(argsHolder, "it");
                ir.e0_2 unit = ir.e0_2.a;
                return new CustomAnswerCondition(new kq.a_2<>(xr.f0_2.a.b(UrlParamResolver.class), bindingScope, unit));
        }
    }
}
