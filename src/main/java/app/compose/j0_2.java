/*
 * A predicate that keeps rt.c_2 values whose a.c() is false and whose b() equals the stored s.
 */
package app.compose;

public final class j0_2 implements wr.l_2 {
    public final rt.c_2 s;

    public j0_2(rt.c_2 s) {
        this.s = s;
    }

    @Override
    public final Object i(Object o) {
        rt.c_2 candidate = (rt.c_2) o;
        xr.m_2.e(candidate, "it");
        return !candidate.a.c() && candidate.b().equals(s);
    }
}
