/*
 * Ignores its argument and always returns ir.e0_2.a.
 */
package app.layout;

public final class NoOpPlacer implements wr.l_2 {
    @Override
    public final Object i(final Object arg) {
        return ir.e0_2.a;
    }
}
