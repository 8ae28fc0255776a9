/*
 * Recomposition entry that calls ListItemCard again with the captured modifier, item, click
 * callback and long-click callback. It takes only the Composer from invoke. The changed flags are
 * stored at construction and adjusted on each call.
 */
package app.ui.list;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.list.ListItemModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWrapper implements Function2 {
    public final Modifier modifier;
    public final ListItemModel.TitledListItem item;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final int changedFlags;

    public ScreenContentWrapper(Modifier modifier, ListItemModel.TitledListItem item, Function1 onClick, Function1 onLongClick, int changedFlags) {
        this.modifier = modifier;
        this.item = item;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        // Bit 1 is ORed in before conversion, e.g. stored flags 6 become 7.
        int updateChangedFlags = i8.x0_2.d(changedFlags | 1);
        ListItemCardKt.ListItemCard(modifier, item, onClick, onLongClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
