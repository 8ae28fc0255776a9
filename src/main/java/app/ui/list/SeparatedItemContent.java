/*
 * Item content for a widget entry that carries a (top, bottom) padding pair, with s as top and t
 * as bottom. When composer.r(b2_2.a_6) is true, it draws a Divider sized by those two numbers in
 * place of the widget. Otherwise it runs the widget's content with a modifier that adds the top
 * and bottom padding. That modifier measures through a PaddedLayoutModifier built from the stored
 * padding.
 */
package app.ui.list;

import app.ui.divider.DividerKt;
import app.list.ListItemModel;

import app.ui.b2_2;

public final class SeparatedItemContent implements wr.q_2 {
    public final ir.n_2 sizes;
    public final ListItemModel.WidgetListItem item;
    public final int padding;

    public SeparatedItemContent(ir.n_2 pair, ListItemModel.WidgetListItem widgetListItem, int i) {
        this.sizes = pair;
        this.item = widgetListItem;
        this.padding = i;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        Object bottom = this.sizes.t;
        Object top = this.sizes.s;
        e0.v_2 item = (e0.v_2) obj;
        q0.n_2 composer = (q0.n_2) obj2;
        int intValue = (Integer) obj3;
        xr.m_2.e(item, "$this$item");
        // The second argument is false only when bit 4 is set and bit 0 is clear; in that case
        // nothing is drawn and composer.u() runs.
        if (composer.B(intValue & 1, (intValue & 0x11) != 16)) {
            // Inspection mode shows a placeholder instead of the widget
            if ((Boolean) composer.r(b2_2.a_6)) {
                composer.J(-1783832330);
                DividerKt.Divider(((Number) top).intValue(), ((Number) bottom).intValue(), composer, 0);
            } else {
                composer.J(-1783688273);
                y0.d_2 content = this.item.widget.content;
                PaddedLayoutModifier paddedLayoutModifier = new PaddedLayoutModifier(this.padding);
                // Top and bottom are unboxed through Number, so any numeric type in the pair
                // works; GridItemsBuilder fills it with Integers.
                content.c(androidx.compose.foundation.layout.c_2.f(androidx.compose.ui.layout.h_2.a(paddedLayoutModifier), 0.0f,
                        ((Number) top).intValue(), 0.0f, ((Number) bottom).intValue(), 5), composer, 0);
            }
            // composer.C() runs after whichever branch opened a group with J, so every J is
            // matched on both paths.
            composer.C();
        } else {
            composer.u();
        }
        return ir.e0_2.a;
    }
}
