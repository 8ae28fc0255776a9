/*
 * Kind 0 returns m_2's float a cast to int, truncating toward zero (2.9 gives 2); other kinds call
 * t1() and return ir.e0_2.a.
 */
package ui.binding;

import ui.binding.m_2;

public final class ExtractorFunction implements wr.l_2 {
    public final int kind;

    public ExtractorFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object i(Object obj) {
        if (kind == 0) {
            return (int) ((m_2) obj).a;
        } else {
            ((l1.b_2) obj).t1();
            return ir.e0_2.a;
        }
    }
}
