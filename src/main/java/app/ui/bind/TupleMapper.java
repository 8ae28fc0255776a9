/*
 * Saves an l2.n_2.a_2 entry as a pair: its a field as is, then b passed through f1_2.a with saver
 * f1_2.i.
 */
package app.ui.bind;

import app.ui.bind.f1_2;

public final class TupleMapper implements wr.p_2 {
    @Override
    public final Object o(Object binder, Object tuple) {
        z0.o_2 scope = (z0.o_2) binder;
        l2.n_2.a_2 entry = (l2.n_2.a_2) tuple;
        return hv.d_2.a(new Object[]{entry.a, f1_2.a(entry.b, f1_2.i, scope)});
    }
}
