/*
 * Replays a TableRowKt.TableRow call with the stored titled item, enabled flag, two stored
 * functions and modifier, using the composer it is handed.
 */
package app.ui.list;

import app.list.ListItemModel;

import c1.g_2;

public final class ItemListContent implements wr.p_2 {
    public final ListItemModel.TitledListItem item;
    public final boolean enabled;
    public final wr.l_2 onClick;
    public final wr.l_2 onLongClick;
    public final g_2 modifier;
    public final int changed;

    public ItemListContent(ListItemModel.TitledListItem titledListItem, boolean z, wr.l_2 function, wr.l_2 function2, g_2 modifier, int i) {
        this.item = titledListItem;
        this.enabled = z;
        this.onClick = function;
        this.onLongClick = function2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        q0.n_2 composer = (q0.n_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before conversion, so the lowest bit is always set whatever changed
        // holds; e.g. 4 becomes 5.
        int flags = i8.x0_2.d(this.changed | 1);
        TableRowKt.TableRow(this.item, this.enabled, this.onClick, this.onLongClick, this.modifier, composer, flags);
        return ir.e0_2.a;
    }
}
