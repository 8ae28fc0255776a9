/*
 * Returns half the given size rounded with Math.round; bias is 0, so both directions give the same
 * result, for example 7 gives 4.
 */
package app.layout;

public final class HalfSizeRounder implements wr.p_2 {
    @Override
    public final Object o(Object arg0, Object arg1) {
        final int size = (Integer) arg0;
        final w2.l_2 direction = (w2.l_2) arg1;
        final float bias = 0.0f;
        return Math.round((1 + (direction == w2.l_2.Ltr ? bias : bias * -1)) * ((size + 0) / 2.0f));
    }
}
