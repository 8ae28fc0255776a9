/*
 * Supplier with two modes chosen by kind. Kind 0 reads an m_2 annotation's argument and returns a
 * one-entry map from e_2.c to a wt.j_2 when that argument is an ht.i whose key is present in
 * g_2.b; otherwise it returns EmptyMap. Any other kind passes the q0_2 source's a() to j2_2.a.
 */
package bt;

import hs.j2_2;
import hs.q0_2;

import ir.Pair;

import java.util.Map;

import jr.EmptyMap;
import jr.MapsKt;

import wr.Function0;

import xr.Intrinsics;

public final class l_2 implements Function0 {
    public final int s;
    public final Object t;

    /**
     * The source comes first and the kind second in the arguments, but they are stored with the
     * kind in s and the source in t.
     */
    public l_2(Object source, int kind) {
        s = kind;
        t = source;
    }

    @Override
    public final Object invoke() {
        int kind = this.s;
        Object source = this.t;
        switch (kind) {
            case 0:
                {
                    // The variable is declared as d_2 but the source is cast to m_2, so a kind-0
                    // source that is not an m_2 fails with a ClassCastException.
                    d_2 annotation = (m_2) source;
                    // the static read initializes g_2
                    Object mapper = g_2.a;
                    ht.b_2 argument = annotation.d;
                    boolean isEnumValue = argument instanceof ht.i;
                    Map map = null;
                    ht.i enumArgument;
                    if (isEnumValue) {
                        enumArgument = (ht.i) argument;
                    } else {
                        enumArgument = null;
                    }
                    os.n_2 retention;
                    wt.j_2 value;
                    // Both conditions must hold: a non-ht.i argument, or one whose key is absent
                    // from g_2.b, leaves value null.
                    if (enumArgument != null && (retention = (os.n_2) ((Map) g_2.b).get(enumArgument.b().e())) != null) {
                        rt.c_2 fqName = ks.o_2.a_2.v;
                        Intrinsics.e(fqName, "topLevelFqName");
                        rt.c_2 parent = fqName.b();
                        rt.f_2 shortName = fqName.a.f();
                        // The class id splits the qualified name into its parent and short name,
                        // and the entry name comes from the mapped value's name().
                        rt.b_2 classId = new rt.b_2(parent, shortName);
                        rt.f_2 entryName = rt.f_2.i(retention.name());
                        value = new wt.j_2(classId, entryName);
                    } else {
                        value = null;
                    }
                    if (value != null) {
                        rt.f_2 key = e_2.c;
                        map = MapsKt.mapOf(new Pair<>(key, value));
                    }
                    // Returns the shared EmptyMap, never null, when nothing matched.
                    return map == null ? EmptyMap.INSTANCE : map;
                }
            default:
                return j2_2.a(((q0_2) source).a());
        }
    }
}
