/*
 * Three deferred actions picked by kind. Kind 0 reads the fragment's grid state, starts a y0_2
 * task through t1_2.d when screenState.h.a() holds, then calls i(0, false) on the state. Kind 1
 * returns b() of the stored l0.m_2. Any other kind returns c9.a_2.i for the stored descriptor and
 * its k field.
 */
package app.ui.list;

import app.lazy.b1_2;
import app.lazy.y0_2;

import analytics2.t1_2;

public final class ViewModelAction implements wr.a_2 {
    public final int kind;
    public final Object target;

    public ViewModelAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ListLayoutFragment fragment = (ListLayoutFragment) this.target;
                es.j_2<Object>[] properties = ListLayoutFragment.delegatedProperties;
                b1_2 screenState = (b1_2) fragment.gridState.getValue();
                int i = b1_2.w_3;
                // The task is started only when this check passes; otherwise the state goes
                // straight to the call below.
                if (screenState.h.a()) {
                    t1_2.d(((e0.i0_2) screenState.e.getValue()).h, null, null, new y0_2(screenState, null), 3);
                }
                // This call runs whether or not the task was started, and right after starting it.
                screenState.i(0, false);
                return ir.e0_2.a;
            case 1:
                return ((l0.m_2) this.target).b();
            default:
                kv.e_2 descriptor = (kv.e_2) this.target;
                return c9.a_2.i(descriptor, descriptor.k);
        }
    }
}
