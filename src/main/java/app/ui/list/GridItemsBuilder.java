/*
 * Fills a lazy vertical grid scope with one entry per stored list item, in list order. For each
 * index it works out a (top, bottom) padding pair from whether the item and its neighbours are
 * PaddingProviders and from the stored spacing values. A titled item is then added with that
 * padding and, in a single column, a separator before the next titled item; a widget item is added
 * wrapped in SeparatedItemContent. Any other ListItemModel type throws.
 */
package app.ui.list;

import java.util.ArrayList;

import app.list.ListItemModel;
import app.widgets.viewmodel.PaddingProvider;

public final class GridItemsBuilder implements wr.l_2 {
    public final ArrayList items;
    public final int columns;
    public final int spacing;
    public final int firstRowPadding;
    public final int lastRowPadding;
    public final int defaultPadding;
    public final y0.d_2 itemContent;
    public final y0.d_2 separatorContent;
    public final int separatorSpacing;

    public GridItemsBuilder(ArrayList arrayList, int i, int i2, int i3, int i4, int i5, y0.d_2 content, y0.d_2 content2, int i6) {
        this.items = arrayList;
        this.columns = i;
        this.spacing = i2;
        this.firstRowPadding = i3;
        this.lastRowPadding = i4;
        this.defaultPadding = i5;
        this.itemContent = content;
        this.separatorContent = content2;
        this.separatorSpacing = i6;
    }

    @Override
    public final Object i(Object obj) {
        e0.m0_2 LazyVerticalGrid = (e0.m0_2) obj;
        xr.m_2.e(LazyVerticalGrid, "$this$LazyVerticalGrid");
        ArrayList arrayList = this.items;
        int i = 0;
        // i is the position of the element and i2 the next index, used for neighbour checks and
        // separators.
        for (Object obj2 : arrayList) {
            int i2 = i + 1;
            // A negative index can only come from int overflow; the loop stops with an exception
            // there.
            if (i < 0) {
                hv.d_2.s();
                throw null;
            }
            ListItemModel listItemModel = (ListItemModel) obj2;
            Integer zero = 0;
            Object current = jr.w_2.P(i, arrayList);
            int columns = this.columns;
            // Top and bottom padding of the current item
            ir.n_2 itemPadding;
            // If no element comes back for index i, the item gets zero padding above and below.
            if (current == null) {
                itemPadding = new ir.n_2<>(zero, zero);
            } else {
                boolean isProvider = current instanceof PaddingProvider;
                int top;
                // A PaddingProvider gets its own top padding only at index 0; at any other index
                // its top is 0.
                if (isProvider) {
                    if (i == 0) {
                        top = ((PaddingProvider) current).getTopPadding();
                    } else {
                        top = 0;
                    }
                } else if (i < columns && !(arrayList.get(0) instanceof PaddingProvider)) {
                    top = this.spacing;
                } else {
                    top = 0;
                }
                // Falls back to defaultPadding when none of the cases below applies.
                int bottom = this.defaultPadding;
                if (isProvider) {
                    // A provider at the index hv.d_2.l returns for the list uses its own bottom
                    // padding.
                    if (i == hv.d_2.l(arrayList)) {
                        bottom = ((PaddingProvider) current).getBottomPadding();
                    } else {
                        Object next = arrayList.get(i2);
                        if (next instanceof PaddingProvider) {
                            // Two adjacent providers share one gap, the larger of the two, instead
                            // of stacking them; e.g. a bottom of 8 and a next top of 12 give 12.
                            bottom = Math.max(((PaddingProvider) next).getTopPadding(), ((PaddingProvider) current).getBottomPadding());
                        }
                    }
                } else if (i == hv.d_2.l(arrayList)) {
                    bottom = this.firstRowPadding;
                } else if (!(arrayList.get(i2) instanceof PaddingProvider)) {
                    bottom = this.lastRowPadding;
                }
                itemPadding = new ir.n_2<>(top, bottom);
            }
            if (listItemModel instanceof ListItemModel.TitledListItem) {
                ListItemModel.TitledListItem titledListItem = (ListItemModel.TitledListItem) listItemModel;
                Object key = titledListItem.id;
                SpacedItemContent spacedItemContent = new SpacedItemContent(this.itemContent, titledListItem, itemPadding);
                e0.m0_2.b(LazyVerticalGrid, key, null, new y0.d_2(1860633791, true, spacedItemContent), 6);
                // The separator depends on the next element, looked up at i2.
                ListItemModel nextItem = (ListItemModel) jr.w_2.P(i2, arrayList);
                if (nextItem != null) {
                    // Separators only appear between titled items in a single column
                    if (columns != 1 || !(nextItem instanceof ListItemModel.TitledListItem)) {
                        nextItem = null;
                    }
                    if (nextItem != null) {
                        // The separator key is the item id with "Separator" appended, e.g. id 42
                        // gives "42Separator".
                        String separatorKey = key + "Separator";
                        ItemContent separator = new ItemContent(this.separatorContent);
                        e0.m0_2.b(LazyVerticalGrid, separatorKey, null, new y0.d_2(1699869221, true, separator), 6);
                    }
                }
            } else {
                // Only titled and widget items are handled; any other subtype throws ir.l_2.
                if (!(listItemModel instanceof ListItemModel.WidgetListItem)) {
                    throw new ir.l_2();
                }
                ListItemModel.WidgetListItem widgetListItem = (ListItemModel.WidgetListItem) listItemModel;
                Integer num = widgetListItem.id;
                // Widget items pass LayoutCallback(0) as the third argument, where titled items
                // pass null.
                LayoutCallback layoutCallback = new LayoutCallback(0);
                SeparatedItemContent separatedItemContent = new SeparatedItemContent(itemPadding, widgetListItem, this.separatorSpacing);
                e0.m0_2.b(LazyVerticalGrid, num, layoutCallback, new y0.d_2(-1954860376, true, separatedItemContent), 4);
            }
            i = i2;
        }
        return ir.e0_2.a;
    }
}
