/*
 * Semantics callback that passes the stored item's title to i2.e0_2.a on the receiver it gets; a
 * null receiver makes checkNotNullParameter throw.
 */
package app.ui.list;

import app.list.ListItemModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSemanticsLambda implements Function1 {
    public final ListItemModel.TitledListItem item;

    public ItemSemanticsLambda(ListItemModel.TitledListItem titledListItem) {
        this.item = titledListItem;
    }

    @Override
    public final Object invoke(Object obj) {
        i2.h0_2 semanticsPropertyReceiver = (i2.h0_2) obj;
        Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
        i2.e0_2.a(semanticsPropertyReceiver, item.title);
        return Unit.INSTANCE;
    }
}
