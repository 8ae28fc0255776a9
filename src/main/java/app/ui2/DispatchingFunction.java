/*
 * One-argument callback whose kind selects the action and how the target and argument are cast: 0
 * runs a view holder's click callback, 1 updates a Compose state, and other values build a text
 * label; the first two return e0_2.a.
 */
package app.ui2;

import android.view.View;

import ir.e0_2;

import app.compose.u1_2;

import wr.l_2;

import xr.m_2;

public final class DispatchingFunction implements l_2 {
    public final int kind;
    public final Object target;

    public DispatchingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object i(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    ItemAdapter.ViewHolder holder = (ItemAdapter.ViewHolder) target;
                    // The argument is cast to View before the click runs, so an argument of any
                    // other type throws.
                    m_2.e((View) obj, "it");
                    holder.onClick.a();
                    return e0_2.a;
                }
            case 1:
                {
                    u1_2 state = (u1_2) target;
                    androidx.compose.foundation.text.modifiers.b_2.a_2 value = (androidx.compose.foundation.text.modifiers.b_2.a_2) obj;
                    // shows the substitution while it is active, otherwise the original
                    state.setValue(value.c ? value.b : value.a);
                    return e0_2.a;
                }
            default:
                {
                    kv.e_2 descriptor = (kv.e_2) target;
                    // Pairs the name and the element at the same index, e.g. index 2 gives f[2],
                    // then ": ", then the result of g[2].m().
                    int index = (Integer) obj;
                    return descriptor.f[index] + ": " + descriptor.g[index].m();
                }
        }
    }
}
