/*
 * Rounds an n_2's two floats, clamps each at zero and packs them into a w2.k_2, with the first
 * value in the high 32 bits.
 */
package ui.binding;

import ui.binding.n_2;

public final class SizeClampConverter implements wr.l_2 {
    @Override
    public final Object i(Object obj) {
        n_2 vector = (n_2) obj;
        // Negative sizes are clamped to zero before packing
        int round = Math.round(vector.a);
        if (round < 0) {
            round = 0;
        }
        int round2 = Math.round(vector.b);
        // Example: (-2.4, 3.6) rounds to -2 and 4, clamps to 0 and 4, and packs to 4.
        return new w2.k_2((round2 >= 0 ? round2 : 0) & 0xFFFFFFFFL | (((long) round) << 32));
    }
}
