/*
 * Chosen by kind, it either returns the a field of the second argument cast to v2.e_2, ignoring
 * the first, or builds a LocalStorageQueryCondition holding a kq.a_2 keyed by the UrlParamResolver
 * class, the binding scope and the unit value.
 */
package app.ui.bind;

import com.allevan.core.localstorage.LocalStorageQueryCondition;
import app.content3.UrlParamResolver;

public final class LocalStorageConditionFactory implements wr.p_2 {
    public final int kind;

    public LocalStorageConditionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object o(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ((v2.e_2) p2).a;
            default:
                kq.c_2 bindingScope = (kq.c_2) p1;
                iq.a_2 argsHolder = (iq.a_2) p2;
                xr.m_2.e(bindingScope, "$this$bindCondition");
                xr.m_2.e(argsHolder, "it");
                ir.e0_2 unit = ir.e0_2.a;
                return new LocalStorageQueryCondition(new kq.a_2<>(xr.f0_2.a.b(UrlParamResolver.class), bindingScope, unit));
        }
    }
}
