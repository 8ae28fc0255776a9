/*
 * Records one item and the pair of measurer results for it into the shared state, writing the
 * packed pair to state.f and the item to state.c.
 */
package app.layout;

public final class FirstSizeCapture implements wr.l_2 {

    public final b0.e0_2 state;
    public final b0.j0_2 measurer;

    public FirstSizeCapture(final b0.e0_2 state, final b0.j0_2 measurer) {
        super();
        this.state = state;
        this.measurer = measurer;
    }

    @Override
    public final Object i(Object arg) {
        final androidx.compose.ui.layout.t_2 placeable = (androidx.compose.ui.layout.t_2) arg;
        // A null argument yields 0 for both values and stores null in state.c, without calling the
        // measurer.
        final int mainSize = (placeable != null) ? this.measurer.f(placeable) : 0;
        final int crossSize = (placeable != null) ? this.measurer.j(placeable) : 0;
        final r.f_2 size = new r.f_2(r.f_2.a(mainSize, crossSize));
        final b0.e0_2 state = this.state;
        state.f = size;
        state.c = placeable;
        return ir.e0_2.a;
    }
}
