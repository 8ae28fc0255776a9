/*
 * A semantics block that sets the key z_2.o to Unit on the receiver it is given, then returns
 * Unit.
 */
package app.banner;

import i2.e0_2;
import i2.g0_2;
import i2.h0_2;
import i2.z_2;
import wr.l_2;
import xr.m_2;

public final class BannerSemanticsConfigurer implements l_2 {
    @Override
    public final Object i(Object obj) {
        h0_2 receiver = (h0_2) obj;
        m_2.e(receiver, "$this$semantics");
        es.j_2<Object>[] properties = e0_2.a;
        g0_2 key = z_2.o;
        ir.e0_2 unit = ir.e0_2.a;
        receiver.e(key, unit);
        return unit;
    }
}
