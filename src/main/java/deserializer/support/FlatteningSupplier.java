/*
 * Wraps another supplier: each a() call invokes it, treats the result as an Iterable and passes it
 * to w_2.q0.
 */
package deserializer.support;

import jr.w_2;
import wr.a_2;

public final class FlatteningSupplier implements a_2 {
    public final a_2 $this_flatten;

    public FlatteningSupplier(a_2 supplier) {
        this.$this_flatten = supplier;
    }

    @Override
    public final Object a() {
        return w_2.q0((Iterable) this.$this_flatten.a());
    }
}
