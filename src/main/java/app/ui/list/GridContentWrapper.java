/*
 * Captures every argument of a ListContentKt.ListItemsContent call and replays it with whatever
 * composer it is invoked with. Items, grid state, column count, spacing, the three paddings, size
 * hint and both content slots reach the call in the same order they were given. Only the flags
 * change, and they are derived from the captured value.
 */
package app.ui.list;

import app.lazy.b1_2;

import java.util.ArrayList;

public final class GridContentWrapper implements wr.p_2 {
    public final ArrayList items;
    public final b1_2 state;
    public final int columns;
    public final int spacing;
    public final int firstRowPadding;
    public final int lastRowPadding;
    public final int defaultPadding;
    public final int sizeHint;
    public final y0.d_2 itemContent;
    public final y0.d_2 separatorContent;
    /**
     * Flags captured with the original call and reused on each replay.
     */
    public final int changed;

    public GridContentWrapper(ArrayList arrayList, b1_2 gridState, int i, int i2, int i3, int i4, int i5, int i6, y0.d_2 content, y0.d_2 content2, int i7) {
        this.items = arrayList;
        this.state = gridState;
        this.columns = i;
        this.spacing = i2;
        this.firstRowPadding = i3;
        this.lastRowPadding = i4;
        this.defaultPadding = i5;
        this.sizeHint = i6;
        this.itemContent = content;
        this.separatorContent = content2;
        this.changed = i7;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        q0.n_2 composer = (q0.n_2) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 before conversion keeps that bit on whatever changed holds; e.g. changed 6
        // becomes 7 before i8.x0_2.d converts it.
        int flags = i8.x0_2.d(this.changed | 1);
        ListContentKt.ListItemsContent(this.items, this.state, this.columns, this.spacing, this.firstRowPadding, this.lastRowPadding, this.defaultPadding, this.sizeHint, this.itemContent, this.separatorContent, composer, flags);
        return ir.e0_2.a;
    }
}
