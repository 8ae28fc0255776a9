/*
 * Defers placement of a single item to b0.g_2.b. It passes the stored modifier, both axis sizes
 * and arrangement.a, plus the layout direction read from measureScope when i runs rather than when
 * the object is built.
 */
package app.layout;

public final class LayoutPlacer implements wr.l_2 {

    public final androidx.compose.ui.layout.t_2 placeable;
    public final z1.v_2 modifier;
    public final androidx.compose.ui.layout.p_2 measureScope;
    public final int crossAxisSize;
    public final int mainAxisSize;
    public final b0.k_2 arrangement;

    @Override
    public final Object i(final Object arg) {
        final androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) arg;
        final w2.l_2 layoutDirection = measureScope.getLayoutDirection();
        final c1.c_2 alignment = arrangement.a;
        // The two sizes are passed cross first, then main, in the same order the constructor takes
        // them.
        b0.g_2.b(scope, placeable, modifier, layoutDirection, crossAxisSize, mainAxisSize, alignment);
        return ir.e0_2.a;
    }

    public LayoutPlacer(final androidx.compose.ui.layout.t_2 placeable, final z1.v_2 modifier, final androidx.compose.ui.layout.p_2 measureScope, final int crossAxisSize, final int mainAxisSize, final b0.k_2 arrangement) {
        super();
        this.placeable = placeable;
        this.modifier = modifier;
        this.measureScope = measureScope;
        this.crossAxisSize = crossAxisSize;
        this.mainAxisSize = mainAxisSize;
        this.arrangement = arrangement;
    }
}
