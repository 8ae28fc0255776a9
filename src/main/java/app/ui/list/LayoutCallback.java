/*
 * Three small callbacks selected by kind. Kind 0 maps a grid item scope to an e0.c_2 built from
 * c7.b_2.a of item.a(). Kind 1 accepts a layout scope and does nothing with it. Any other kind
 * calls i2.e0_2.b on its argument with 0.
 */
package app.ui.list;

public final class LayoutCallback implements wr.l_2 {
    public final int kind;

    public LayoutCallback(int i) {
        this.kind = i;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.kind) {
            case 0:
                e0.x_2 item = (e0.x_2) obj;
                xr.m_2.e(item, "$this$item");
                return new e0.c_2(c7.b_2.a(item.a()));
            case 1:
                androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) obj;
                return ir.e0_2.a;
            default:
                i2.e0_2.b((i2.h0_2) obj, 0);
                return ir.e0_2.a;
        }
    }
}
