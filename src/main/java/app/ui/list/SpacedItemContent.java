/*
 * Item callback for a lazy list. When the composer decides to run it, it renders one titled item
 * through the captured renderer, with vertical padding taken from a key-value pair. Otherwise it
 * skips the item's group.
 */
package app.ui.list;

import compose.Composer;
import functions.Function3;
import lang.KeyValuePair;
import lang.Unit;
import lazy.LazyItemScope;
import app.list.ListItemModel;
import rendering.ItemContentRenderer;
import runtime.Intrinsics;
import ui.LayoutModifier;

public final class SpacedItemContent implements Function3 {
    public final ListItemModel.TitledListItem $itemContent;
    public final ItemContentRenderer $state;
    public final KeyValuePair $padding;

    public SpacedItemContent(ItemContentRenderer itemContentRenderer, ListItemModel.TitledListItem titledListItem, KeyValuePair keyValuePair) {
        this.$state = itemContentRenderer;
        this.$itemContent = titledListItem;
        this.$padding = keyValuePair;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int flags = ((Integer) obj3).intValue();
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Passes bit 1 of flags, and whether (flags & 17) differs from 16, to shouldExecute. When
        // that returns false, the group is skipped without rendering.
        if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
            // top and bottom spacing around the item
            float f = ((Number) this.$padding.first).intValue();
            float f2 = ((Number) this.$padding.second).intValue();
            LayoutModifier verticalGap = androidx.compose.foundation.layout.c_2.f(LayoutModifier.Empty.INSTANCE, 0.0f, f, 0.0f, f2, 5);
            this.$state.render(this.$itemContent, verticalGap, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
