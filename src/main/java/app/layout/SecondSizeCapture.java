/*
 * Does the same work as FirstSizeCapture but writes to state.g and state.e, so the two captures
 * fill separate slots of the shared state.
 */
package app.layout;

public final class SecondSizeCapture implements wr.l_2 {

    public final b0.e0_2 state;
    public final b0.j0_2 measurer;

    public SecondSizeCapture(final b0.e0_2 state, final b0.j0_2 measurer) {
        super();
        this.state = state;
        this.measurer = measurer;
    }

    @Override
    public final Object i(Object arg) {
        final androidx.compose.ui.layout.t_2 placeable = (androidx.compose.ui.layout.t_2) arg;
        // With a null argument both values are 0 and the measurer is never called.
        final int mainSize = (placeable != null) ? this.measurer.f(placeable) : 0;
        final int crossSize = (placeable != null) ? this.measurer.j(placeable) : 0;
        final r.f_2 size = new r.f_2(r.f_2.a(mainSize, crossSize));
        final b0.e0_2 state = this.state;
        state.g = size;
        state.e = placeable;
        return ir.e0_2.a;
    }
}
