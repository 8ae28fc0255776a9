/*
 * Wraps the input string in a v1_2 after passing it to xr.m_2.b.
 */
package app.ui.bind;

import app.ui.bind.v1_2;

public final class StringToResultMapper implements wr.l_2 {
    @Override
    public final Object i(Object input) {
        String text = (String) input;
        xr.m_2.b(text);
        return new v1_2(text);
    }
}
