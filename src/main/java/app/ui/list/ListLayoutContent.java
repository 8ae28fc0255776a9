/*
 * Replays the owning fragment's Content call for one ListLayoutData fixed at construction, always
 * with flags i8.x0_2.d(1); the incoming integer is only cast.
 */
package app.ui.list;

import com.allevan.lorroren.list.initializer.ListLayoutData;

public final class ListLayoutContent implements wr.p_2 {
    public final ListLayoutFragment owner;
    public final ListLayoutData layoutData;

    public ListLayoutContent(ListLayoutFragment fragment, ListLayoutData listLayoutData, int i) {
        this.owner = fragment;
        this.layoutData = listLayoutData;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        q0.n_2 composer = (q0.n_2) obj;
        ((Integer) obj2).getClass();
        es.j_2<Object>[] properties = ListLayoutFragment.delegatedProperties;
        // The data captured at construction is reused on every call, so later changes to the
        // fragment's data are not seen here.
        this.owner.Content(this.layoutData, composer, i8.x0_2.d(1));
        return ir.e0_2.a;
    }
}
