/*
 * Saves a w2.n_2 as false when it equals the empty value w2.n_2.c. Otherwise it saves two entries
 * built from its packed long a by w2.n_2.c and w2.n_2.b.
 */
package app.ui.bind;

public final class OptionalRangeMapper implements wr.p_2 {
    @Override
    public final Object o(Object binder, Object widget) {
        Object[] objArr;
        w2.n_2 size = (w2.n_2) widget;
        long empty = w2.n_2.c;
        // the empty value is saved as false
        if (size != null) {
            if (w2.n_2.a(size.a, empty)) {
                return Boolean.FALSE;
            }
        }
        objArr = new Object[]{w2.n_2.c(size.a), new w2.o_2(w2.n_2.b(size.a))};
        return hv.d_2.a(objArr);
    }
}
