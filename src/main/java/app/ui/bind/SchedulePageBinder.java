/*
 * Saves an l1_2 style as a fourteen-entry list. Fields d, e and g are stored directly, the sixth
 * slot is always -1, and every other field goes through f1_2.a with its matching saver and the
 * scope.
 */
package app.ui.bind;

import app.ui.bind.f1_2;
import app.ui.bind.l1_2;

public final class SchedulePageBinder implements wr.p_2 {
    @Override
    public final Object o(Object binder, Object page) {
        z0.o_2 scope = (z0.o_2) binder;
        l1_2 style = (l1_2) page;
        return hv.d_2.a(new Object[]{f1_2.a(new j1.r_2(style.a.a()), f1_2.p, scope), f1_2.a(new w2.n_2(style.b), f1_2.q, scope), f1_2.a(style.c, f1_2.m, scope), style.d, style.e, -1, style.g, f1_2.a(new w2.n_2(style.h), f1_2.q, scope), f1_2.a(style.i, f1_2.n, scope), f1_2.a(style.j, f1_2.k, scope), f1_2.a(style.k, f1_2.s, scope), f1_2.a(new j1.r_2(style.l), f1_2.p, scope), f1_2.a(style.m, f1_2.j, scope), f1_2.a(style.n, f1_2.o, scope)});
    }
}
