/*
 * Deferred click callback that passes the whole captured list item to onClick;
 * OutlinedCardComposable remembers one as its button's click action.
 */
package app.ui.list;

import app.list.ListItemModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction2 implements Function0 {
    public final Function1 onClick;
    public final ListItemModel.ListItem item;

    public ItemClickAction2(ListItemModel.ListItem titledListItem, Function1 consumer) {
        this.onClick = consumer;
        this.item = titledListItem;
    }

    @Override
    public final Object invoke() {
        onClick.invoke(item);
        return Unit.INSTANCE;
    }
}
