/*
 * Four-argument callback that renders one titled item as a ListCard, passing it the modifier, the
 * item, and the stored item and separator content functions.
 */
package app.ui.list;

import app.list.ListItemModel;

import c1.g_2;

public final class ItemDispatcher implements wr.r_2 {
    public final wr.l_2 itemContent;
    public final wr.l_2 separatorContent;

    public ItemDispatcher(wr.l_2 function, wr.l_2 function2) {
        this.itemContent = function;
        this.separatorContent = function2;
    }

    @Override
    public final Object m(Object obj, Object obj2, Object obj3, Object obj4) {
        ListItemModel.TitledListItem itemData = (ListItemModel.TitledListItem) obj;
        g_2 modifier = (g_2) obj2;
        q0.n_2 composer = (q0.n_2) obj3;
        int intValue = (Integer) obj4;
        xr.m_2.e(itemData, "itemData");
        xr.m_2.e(modifier, "modifier");
        // Item and modifier trade places in the call, so the bit groups at 1–3 and 4–6 are swapped
        // and bit 0 is dropped; e.g. 2 becomes 16 and 16 becomes 2.
        ListCardKt.ListCard(modifier, itemData, this.itemContent, this.separatorContent, composer, ((intValue << 3) & 112) | ((intValue >> 3) & 14));
        return ir.e0_2.a;
    }
}
