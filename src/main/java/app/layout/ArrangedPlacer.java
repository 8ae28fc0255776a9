/*
 * Positions each child of an array along one axis from a precomputed offsets array and along the
 * other from helper.b.a. The second position also depends on the layout direction, which is read
 * from measureScope for every child. The one-argument callback i casts its argument to the scope
 * type before doing this work.
 */
package app.layout;

public final class ArrangedPlacer implements wr.l_2 {

    public final androidx.compose.ui.layout.t_2[] children;
    public final b0.n_2 helper;
    public final int size;
    public final androidx.compose.ui.layout.p_2 measureScope;
    /**
     * Read in step with children, so it needs at least children.length entries.
     */
    public final int[] offsets;

    @Override
    public final Object i(final Object arg) {
        final androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) arg;
        final androidx.compose.ui.layout.t_2[] children = this.children;
        int index = 0;

        int n = 0;
        while (n < children.length) {
            final androidx.compose.ui.layout.t_2 child = children[n];
            child.d();
            final w2.l_2 layoutDirection = measureScope.getLayoutDirection();
            // The second argument is the free space left by the child: size 100 and child.s 40
            // give 60.
            final int x = helper.b.a(0, size - child.s, layoutDirection);
            androidx.compose.ui.layout.t_2.a_2.f(scope, child, x, offsets[index]);
            ++index;
            ++n;
        }
        return ir.e0_2.a;
    }

    public ArrangedPlacer(final androidx.compose.ui.layout.t_2[] children, final b0.n_2 helper, final int size, final androidx.compose.ui.layout.p_2 measureScope, final int[] offsets) {
        super();
        this.children = children;
        this.helper = helper;
        this.size = size;
        this.measureScope = measureScope;
        this.offsets = offsets;
    }
}
