/*
 * Calls i8.o1_2.b again with the stored modifier, content and flags whenever its o method is
 * called with a composer and an Integer.
 */
package app.render2;

import ir.e0_2;

import wr.l_2;
import wr.p_2;

public final class ComposableUpdater implements p_2 {
    public final c1.g_2 $modifier;
    public final l_2 $content;
    public final int $flags;

    public ComposableUpdater(c1.g_2 modifier, l_2 content, int flags) {
        this.$modifier = modifier;
        this.$content = content;
        this.$flags = flags;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        q0.n_2 composer = (q0.n_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is always set before the flags go to i8.x0_2.d: flags 6 becomes 7, and 7 stays 7.
        int changedFlags = i8.x0_2.d(this.$flags | 1);
        i8.o1_2.b(this.$modifier, this.$content, composer, changedFlags);
        return e0_2.a;
    }
}
