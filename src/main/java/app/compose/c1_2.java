/*
 * A shared stateless predicate, reached through s, that returns true for any k_2 argument that is
 * not a j_2.
 */
package app.compose;

public final class c1_2 implements wr.l_2 {
    public static final c1_2 s = new c1_2();

    @Override
    public final Object i(Object o) {
        k_2 descriptor = (k_2) o;
        xr.m_2.e(descriptor, "it");
        return !(descriptor instanceof j_2);
    }
}
