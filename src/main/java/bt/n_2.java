/*
 * Supplier that turns the stored o_2's argument d into targets with g_2.a. An array argument
 * passes its c() contents, and a single ht.i argument is first wrapped by hv.d_2.m. A non-null
 * result becomes a one-entry map under e_2.b. Any other argument, or a null result, gives
 * EmptyMap.
 */
package bt;

import ir.Pair;

import java.util.Map;

import jr.EmptyMap;
import jr.MapsKt;

import wr.Function0;

public final class n_2 implements Function0 {
    public final o_2 s;

    public n_2(o_2 s) {
        this.s = s;
    }

    @Override
    public final Object invoke() {
        ht.b_2 argument = s.d;
        boolean isArray = argument instanceof ts.j_2;
        Map map = null;
        wt.b_2 targets;
        if (isArray) {
            // the static read initializes g_2
            Object mapper = g_2.a;
            targets = g_2.a(((ts.j_2) argument).c());
        } else if (argument instanceof ht.i) {
            Object mapper = g_2.a;
            targets = g_2.a(hv.d_2.m(argument));
        } else {
            targets = null;
        }
        if (targets != null) {
            rt.f_2 key = e_2.b;
            map = MapsKt.mapOf(new Pair<>(key, targets));
        }
        if (map == null) {
            return EmptyMap.INSTANCE;
        }
        return map;
    }
}
