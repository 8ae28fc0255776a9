/*
 * Works like ArrangedPlacer with the axes swapped. Each child's first coordinate comes from
 * offsets, and its second comes from helper.b.a over the free space size minus child.t, with no
 * layout direction involved.
 */
package app.layout;

public final class ChildrenArrangePlacer implements wr.l_2 {

    public final androidx.compose.ui.layout.t_2[] children;
    public final b0.g1_2 helper;
    public final int size;
    public final int[] offsets;

    @Override
    public final Object i(final Object arg) {
        final androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) arg;
        int index = 0;
        for (final androidx.compose.ui.layout.t_2 child : children) {
            child.d();
            // Example: size 48 and child.t 20 pass 28 as the free space.
            final int y = helper.b.a(0, size - child.t);
            androidx.compose.ui.layout.t_2.a_2.f(scope, child, offsets[index], y);
            index += 1;
        }
        return ir.e0_2.a;
    }

    public ChildrenArrangePlacer(final androidx.compose.ui.layout.t_2[] children, final b0.g1_2 helper, final int size, final int[] offsets) {
        super();
        this.children = children;
        this.helper = helper;
        this.size = size;
        this.offsets = offsets;
    }
}
