/*
 * Returns the a field of the l2.w1_2 second argument, ignoring the first.
 */
package app.ui.bind;

public final class ValueExtractor implements wr.p_2 {
    @Override
    public final Object o(Object binder, Object value) {
        return ((l2.w1_2) value).a;
    }
}
