/*
 * Deferred click callback; when invoked with no arguments, it passes the captured list item's id,
 * not the item itself, to onClick.
 */
package app.ui.list;

import app.list.ListItemModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final Function1 onClick;
    public final ListItemModel.ListItem item;

    public ItemClickAction(ListItemModel.ListItem item, Function1 consumer) {
        this.onClick = consumer;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Object id = item.getId();
        onClick.invoke(id);
        return Unit.INSTANCE;
    }
}
