/*
 * Semantics block that sets the i2.z_2.o key to the shared ir.e0_2.a value on the receiver it is
 * given.
 */
package app.ui.list;

public final class SemanticsApplier implements wr.l_2 {
    @Override
    public final Object i(Object obj) {
        i2.h0_2 semantics = (i2.h0_2) obj;
        xr.m_2.e(semantics, "$this$semantics");
        es.j_2<Object>[] properties = i2.e0_2.a;
        semantics.e(i2.z_2.o, ir.e0_2.a);
        return ir.e0_2.a;
    }
}
