package ui.binding;

import ui.binding.n_2;

public final class SizeToPackedConverter implements wr.l_2 {
    @Override
    public final Object i(Object obj) {
        n_2 vector = (n_2) obj;
        // Raw float bits of the first value in the high 32 bits, the second in the low 32 bits
        long high = Float.floatToRawIntBits(vector.a);
        // The mask stops a negative low word's sign bits from overwriting the high half.
        long packed = Float.floatToRawIntBits(vector.b) & 0xffffffffL | high << 32;
        return new w2.g_2(packed);
    }
}
