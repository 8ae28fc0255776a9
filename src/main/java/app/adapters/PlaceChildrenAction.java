package app.adapters;

import androidx.compose.ui.layout.t_2;

import ir.e0_2;

public final class PlaceChildrenAction implements wr.l_2 {
    public final t_2 scope;

    public PlaceChildrenAction(t_2 placeable) {
        this.scope = placeable;
    }

    @Override
    public final Object i(Object obj) {
        // Passes the stored object with both offsets fixed at zero, then returns e0_2.a.
        t_2.a_2.f((t_2.a_2) obj, this.scope, 0, 0);
        return e0_2.a;
    }
}
