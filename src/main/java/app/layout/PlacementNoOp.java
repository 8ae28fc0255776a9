/*
 * A callback that returns ir.e0_2.a without touching its argument.
 */
package app.layout;

public final class PlacementNoOp implements wr.l_2 {

    @Override
    public final Object i(final Object arg) {
        return ir.e0_2.a;
    }

}
