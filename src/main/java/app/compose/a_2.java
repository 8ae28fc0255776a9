/*
 * An interface combining l_2, n_2 and y0_2<a_2>. It exposes type parameters, lists of t0_2 and
 * h1_2, an iu.c0_2, and lookups by a_3 key.
 */
package app.compose;

import java.util.Collection;
import java.util.List;

public interface a_2 extends l_2, n_2, y0_2<a_2> {
    List<t0_2> C0();

    boolean I();

    <V> V S(a_3<V> key);

    a_2 b();

    List<b1_2> getTypeParameters();

    List<h1_2> k();

    Collection<? extends a_2> q();

    t0_2 q0();

    iu.c0_2 v();

    t0_2 w0();

    interface a_3<V> {}
}
