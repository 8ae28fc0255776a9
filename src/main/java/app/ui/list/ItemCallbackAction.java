/*
 * Deferred action that passes the stored titled item's id, not the item itself, to the stored
 * callback each time it runs.
 */
package app.ui.list;

import app.list.ListItemModel;

public final class ItemCallbackAction implements wr.a_2 {
    public final ListItemModel.TitledListItem item;
    public final wr.l_2 callback;

    public ItemCallbackAction(ListItemModel.TitledListItem titledListItem, wr.l_2 function) {
        this.callback = function;
        this.item = titledListItem;
    }

    @Override
    public final Object a() {
        Object obj = this.item.id;
        this.callback.i(obj);
        return ir.e0_2.a;
    }
}
