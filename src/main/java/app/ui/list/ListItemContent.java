/*
 * Body that renders the owning fragment's Content for the fragment's current data, cast to
 * ListLayoutData, or calls composer.u() when composer.B turns the flags down.
 */
package app.ui.list;

import com.allevan.lorroren.list.initializer.ListLayoutData;

public final class ListItemContent implements wr.p_2 {
    public final ListLayoutFragment owner;

    public ListItemContent(ListLayoutFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        q0.n_2 composer = (q0.n_2) obj;
        int intValue = (Integer) obj2;
        es.j_2<Object>[] properties = ListLayoutFragment.delegatedProperties;
        // The second argument is false only when bit 1 is set and bit 0 is clear, e.g. flags 2.
        if (composer.B(intValue & 1, (intValue & 3) != 2)) {
            // getData() is read on every pass, so the latest data is always rendered.
            this.owner.Content((ListLayoutData) this.owner.getData(), composer, 0);
        } else {
            composer.u();
        }
        return ir.e0_2.a;
    }
}
