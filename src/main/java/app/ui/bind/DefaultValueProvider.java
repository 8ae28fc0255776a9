/*
 * Returns the current l2.n1_2.d value on each a() call.
 */
package app.ui.bind;

public final class DefaultValueProvider implements wr.a_2 {
    @Override
    public final Object a() {
        return l2.n1_2.d;
    }
}
