/*
 * An interface extending h_2 and lu.k_2 that adds an index, a list of upper bounds and two boolean
 * queries.
 */
package app.compose;

import iu.q1_2;

import java.util.List;

public interface b1_2 extends h_2, lu.k_2 {
    boolean H();

    q1_2 R();

    b1_2 b();

    int getIndex();

    List<iu.c0_2> getUpperBounds();

    @Override
    iu.z0_2 m();

    hu.n_2 s0();

    boolean z0();
}
