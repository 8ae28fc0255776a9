/*
 * Applies a value to a j_2. It calls n0_2.h with the host's c, then derives a new value with e_2.a
 * from the j_2's current value. If the value is unchanged, only onChanged runs. Otherwise the new
 * value is written to host.c.t and helper.t, onChanged runs, the j_2's a() is called and
 * changedFlag.s is set true.
 */
package ui.binding;

import ir.e0_2;

import app.compose.y3_2;

import ui.binding.e_2;
import ui.binding.j_2;
import ui.binding.l_2;
import ui.binding.n0_2;

public final class SetValueAction implements wr.l_2 {

    public SetValueAction(e_2 host, l_2 helper, wr.l_2 onChanged, xr.a0_2 changedFlag) {
        this.host = host;
        this.helper = helper;
        this.onChanged = onChanged;
        this.changedFlag = changedFlag;
    }

    @Override
    public final Object i(Object o) {
        j_2 stateOwner = (j_2) o;
        e_2 host = this.host;
        n0_2.h(stateOwner, host.c);
        y3_2 valueState = stateOwner.e;
        Object newValue = e_2.a(host, valueState.getValue());
        wr.l_2 onChanged = this.onChanged;
        // onChanged may be null; when present, it is called with the host in both branches.
        if (xr.m_2.a(newValue, valueState.getValue())) {
            if (onChanged != null) {
                onChanged.i(host);
            }
        } else {
            // Both states are written before onChanged runs, so the callback sees the new value;
            // a() and the flag follow afterwards.
            host.c.t.setValue(newValue);
            this.helper.t.setValue(newValue);
            if (onChanged != null) {
                onChanged.i(host);
            }
            stateOwner.a();
            this.changedFlag.s = true;
        }
        return e0_2.a;
    }

    public final e_2 host;
    public final l_2 helper;
    public final wr.l_2 onChanged;
    public final xr.a0_2 changedFlag;
}
