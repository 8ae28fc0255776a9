package ui.binding;

import ui.binding.m_2;

public final class DimensionConverter implements wr.l_2 {
    @Override
    public final Object i(Object obj) {
        // The same float is rewrapped with no scaling or rounding.
        float f = ((m_2) obj).a;
        return new w2.f_2(f);
    }
}
