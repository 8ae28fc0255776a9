/*
 * Rounds an n_2's floats and packs them into a w2.i, first value high; the mask keeps a negative
 * second value out of the high half.
 */
package ui.binding;

import ui.binding.n_2;

public final class SizeRoundingConverter implements wr.l_2 {
    @Override
    public final Object i(Object obj) {
        n_2 vector = (n_2) obj;
        return new w2.i((((long) Math.round(vector.a)) << 32) | (((long) Math.round(vector.b)) & 0xFFFFFFFFL));
    }
}
