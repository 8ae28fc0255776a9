/*
 * Chosen by kind, it either saves a j1.p0_2 as a three-entry list, or resolves a uw.d0_2 from the
 * binding scope with no arguments and asks it for an ApiService. The list holds a wrapped in
 * j1.r_2 and b wrapped in i1.b_2, each saved through f1_2.a, followed by c as is.
 */
package app.ui.bind;

import api.ApiService;
import app.core.ConsoleLogger;
import app.ui.bind.f1_2;

import java.util.Arrays;

public final class SingletonFactory implements wr.p_2 {
    public final int kind;

    public SingletonFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object o(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                z0.o_2 scope = (z0.o_2) p1;
                j1.p0_2 value = (j1.p0_2) p2;
                return hv.d_2.a(new Object[]{f1_2.a(new j1.r_2(value.a), f1_2.p, scope), f1_2.a(new i1.b_2(value.b), f1_2.r, scope), value.c});
            default:
                kq.c_2 bindingScope = (kq.c_2) p1;
                iq.a_2 argsHolder = (iq.a_2) p2;
                xr.m_2.e(bindingScope, "$this$bindSingleton");
                xr.m_2.e(argsHolder, "it");
                // The b(Class) result is checked for non-null under the name create(...) and then
                // cast to ApiService.
                Object service = ((uw.d0_2) ConsoleLogger.resolveTypeOrThrow(bindingScope.a(xr.f0_2.a.b(uw.d0_2.class), ir.e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0))))).b(ApiService.class);
                xr.m_2.d(service, "create(...)");
                return (ApiService) service;
        }
    }
}
