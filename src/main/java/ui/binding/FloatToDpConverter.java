/*
 * Boxes a Float argument into a new m_2; DimensionConverter and ExtractorFunction read that value
 * back from field a.
 */
package ui.binding;

import ui.binding.m_2;

public final class FloatToDpConverter implements wr.l_2 {
    @Override
    public final Object i(Object obj) {
        return new m_2(((Float) obj).floatValue());
    }
}
