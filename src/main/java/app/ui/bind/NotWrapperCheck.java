/*
 * Returns true unless the argument is an l2.w_2; null gives true.
 */
package app.ui.bind;

public final class NotWrapperCheck implements wr.l_2 {
    @Override
    public final Object i(Object obj) {
        return Boolean.valueOf(!(((l2.b_2.a_2) obj) instanceof l2.w_2));
    }
}
