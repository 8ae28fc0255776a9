/*
 * Item-scope content that runs the stored slot with the composer and a zero flag, or calls
 * composer.u() instead when composer.B turns the flags down.
 */
package app.ui.list;

public final class ItemContent implements wr.q_2 {
    public final y0.d_2 slot;

    public ItemContent(y0.d_2 content) {
        this.slot = content;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        e0.v_2 item = (e0.v_2) obj;
        q0.n_2 composer = (q0.n_2) obj2;
        int intValue = (Integer) obj3;
        xr.m_2.e(item, "$this$item");
        // The second argument is false only when bit 4 is set and bit 0 is clear, e.g. flags 16.
        if (composer.B(intValue & 1, (intValue & 0x11) != 16)) {
            Integer integer = 0;
            this.slot.o(composer, integer);
        } else {
            composer.u();
        }
        return ir.e0_2.a;
    }
}
