/*
 * An interface extending g_2 and i. It exposes several bu.l_2 values, one of them for a given
 * iu.h1_2 substitution, along with d_2 members, a t0_2 list and boolean flags.
 */
package app.compose;

import java.util.Collection;
import java.util.List;

public interface e_2 extends g_2, i {
    boolean A();

    Collection<d_2> C();

    boolean F();

    bu.l_2 H0(iu.h1_2 substitution);

    bu.l_2 N0();

    f1_2<iu.j0_2> O0();

    bu.l_2 U0();

    List<t0_2> W0();

    d_2 X();

    bu.l_2 Y();

    boolean Z0();

    e_2 a0();

    t0_2 a1();

    e_2 b();

    @Override
    q_2 f();

    f_2 h();

    boolean l();

    @Override
    a0_2 n();

    boolean o();

    @Override
    iu.j0_2 s();

    @Override
    List<b1_2> w();
}
