/*
 * Base interface offering a name, two k_2 accessors, and visitor dispatch through J0.
 */
package app.compose;

public interface k_2 extends os.a_2 {
    <R, D> R J0(m_2<R, D> visitor, D data);

    k_2 b();

    k_2 g_6();

    rt.f_2 getName();
}
