/*
 * Replays a ListContentKt.ListModeContent call with the stored list mode, items, grid state and
 * two content functions, using the composer it is handed.
 */
package app.ui.list;

import com.allevan.lorroren.list.initializer.ListMode;

import app.lazy.b1_2;

import java.util.ArrayList;

public final class GridContentBlock implements wr.p_2 {
    public final ListMode mode;
    public final ArrayList items;
    public final b1_2 state;
    public final wr.l_2 headerContent;
    public final wr.l_2 cellContent;

    public GridContentBlock(ListMode listMode, ArrayList arrayList, b1_2 gridState, wr.l_2 function, wr.l_2 function2, int i) {
        this.mode = listMode;
        this.items = arrayList;
        this.state = gridState;
        this.headerContent = function;
        this.cellContent = function2;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        q0.n_2 composer = (q0.n_2) obj;
        ((Integer) obj2).getClass();
        // The incoming integer is only cast; the flags passed on are always i8.x0_2.d(1), whatever
        // flags the caller supplied.
        ListContentKt.ListModeContent(this.mode, this.items, this.state, this.headerContent, this.cellContent, composer, i8.x0_2.d(1));
        return ir.e0_2.a;
    }
}
