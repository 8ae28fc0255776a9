/*
 * Returns the type produced by a call chain that starts at the stored dt.i and is keyed by the
 * stored d_2's a field. Before returning, it passes the type with the label "getDefaultType(...)"
 * to Intrinsics.d.
 */
package bt;

import iu.j0_2;

import wr.Function0;

import xr.Intrinsics;

public final class c_2 implements Function0 {
    public final dt.i s;
    public final d_2 t;

    public c_2(dt.i s, d_2 t) {
        this.s = s;
        this.t = t;
    }

    @Override
    public final Object invoke() {
        j0_2 defaultType;
        defaultType = this.s.a.o.p().j(this.t.a).s();
        Intrinsics.d(defaultType, "getDefaultType(...)");
        return defaultType;
    }
}
