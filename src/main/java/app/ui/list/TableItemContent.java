/*
 * Four-argument callback that renders a titled item as a TableRow. It takes the image flag from
 * the stored mode and passes the stored header and cell functions together with the given
 * modifier.
 */
package app.ui.list;

import com.allevan.lorroren.list.initializer.ListMode;

import app.list.ListItemModel;

import c1.g_2;

public final class TableItemContent implements wr.r_2 {
    public final wr.l_2 headerContent;
    public final wr.l_2 cellContent;
    public final ListMode mode;

    public TableItemContent(ListMode listMode, wr.l_2 function, wr.l_2 function2) {
        this.mode = listMode;
        this.headerContent = function;
        this.cellContent = function2;
    }

    @Override
    public final Object m(Object obj, Object obj2, Object obj3, Object obj4) {
        ListItemModel.TitledListItem itemData = (ListItemModel.TitledListItem) obj;
        g_2 modifier = (g_2) obj2;
        q0.n_2 composer = (q0.n_2) obj3;
        int intValue = (Integer) obj4;
        xr.m_2.e(itemData, "itemData");
        xr.m_2.e(modifier, "modifier");
        // The cast assumes a ListMode.Table; any other ListMode throws ClassCastException when
        // this runs.
        ListMode.Table table = (ListMode.Table) this.mode;
        // Bits 1–3 of the item stay in place, while the modifier's bits 4–6 move to bits 13–15 to
        // match its fifth position in the call; e.g. 16 becomes 8192 and 2 stays 2.
        TableRowKt.TableRow(itemData, table.displayImages, this.headerContent, this.cellContent, modifier, composer, ((intValue << 9) & 57344) | (intValue & 14));
        return ir.e0_2.a;
    }
}
