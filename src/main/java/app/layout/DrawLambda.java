/*
 * A two-argument callback. It casts its first argument to the composer type and forwards the
 * stored drawer, that composer and the flags from i8.x0_2.d(1) to b0.g_2.a.
 */
package app.layout;

public final class DrawLambda implements wr.p_2 {

    public final c1.g_2 drawer;

    public DrawLambda(final c1.g_2 drawer, final int changed) {
        super();
        this.drawer = drawer;
    }

    @Override
    public final Object o(final Object composer, final Object changedFlags) {
        final q0.n_2 currentComposer = (q0.n_2) composer;
        final int flags = i8.x0_2.d(1);
        b0.g_2.a(drawer, currentComposer, flags);
        return ir.e0_2.a;
    }

}
