package ui.binding;

import ui.binding.n_2;

public final class PackedToSizeConverter implements wr.l_2 {
    @Override
    public final Object i(Object obj) {
        long packedValue = ((w2.i) obj).a;
        // High 32 bits become the first int, the low 32 bits the second.
        return new n_2((int) (packedValue >> 32), (int) (packedValue & 0xFFFFFFFFL));
    }
}
