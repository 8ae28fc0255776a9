/*
 * Passes one stored item to the scope at coordinates 0, 0, using static h when the kind is 0 and
 * static f for any other kind.
 */
package app.layout;

public final class CoordinatePlacer implements wr.l_2 {

    /**
     * Set once from the constructor's kind; only 0 is singled out, and every other value takes the
     * default branch.
     */
    public final int switching_field;
    public final androidx.compose.ui.layout.t_2 placeable;

    @Override
    public final Object i(final Object arg) {
        final androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) arg;
        switch (switching_field) {
            case 0: {
                androidx.compose.ui.layout.t_2.a_2.h(scope, placeable, 0, 0);
                return ir.e0_2.a;
            }
            default: {
                androidx.compose.ui.layout.t_2.a_2.f(scope, placeable, 0, 0);
                return ir.e0_2.a;
            }
        }
    }

    public CoordinatePlacer(final androidx.compose.ui.layout.t_2 placeable, final int kind) {
        super();
        this.switching_field = kind;
        this.placeable = placeable;
    }
}
