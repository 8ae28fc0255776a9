/*
 * A two-mode function whose behaviour is picked by s, with t holding the target for that mode.
 * Mode 0 resolves a class request against an f0_2 owner; any other mode applies target.Y to a
 * type.
 */
package app.compose;

import java.util.List;

public final class e0_2 implements wr.l_2 {
    public final int s;
    public final Object t;

    public e0_2(Object o, int i) {
        s = i;
        t = o;
    }

    @Override
    public final Object i(Object o) {
        int s = this.s;
        Object t = this.t;
        switch (s) {
            case 0:
                {
                    f0_2 owner = (f0_2) t;
                    f0_2.a_2 request = (f0_2.a_2) o;
                    xr.m_2.e(request, "<destruct>");
                    rt.b_2 classId = request.a;
                    List<Integer> counts = request.b;
                    // Requests whose classId reports c are rejected with
                    // UnsupportedOperationException before any lookup.
                    if (classId.c) {
                        throw new UnsupportedOperationException("Unresolved local class: " + classId);
                    }
                    rt.b_2 outer = classId.e();
                    g_2 container;
                    // With an outer classId, the container comes from recursing through owner.a
                    // with jr.w_2.I(counts, 1). Otherwise it is looked up by package name in
                    // owner.c.
                    if (outer != null) {
                        container = owner.a(outer, jr.w_2.I(counts, 1));
                    } else {
                        hu.h_2<rt.c_2, g0_2> packages = owner.c;
                        rt.c_2 packageName = classId.a;
                        container = (g_2) ((hu.d_2.k_2) packages).i(packageName);
                    }
                    boolean nested = classId.g();
                    Integer first;
                    // When jr.w_2.O(counts) returns null, 0 is passed as the count.
                    return new f0_2.b_2(owner.a, container, classId.f(), nested, (first = jr.w_2.O(counts)) != null ? first.intValue() : 0);
                }
            default:
                {
                    tt.r_2 target = (tt.r_2) t;
                    iu.c0_2 type = (iu.c0_2) o;
                    xr.m_2.b(type);
                    return target.Y(type);
                }
        }
    }
}
