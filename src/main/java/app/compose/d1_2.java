/*
 * A shared stateless function that maps a k_2 to jr.w_2.F of its type parameters. The argument
 * must also be an a_2, or the cast throws.
 */
package app.compose;

import java.util.List;

public final class d1_2 implements wr.l_2 {
    public static final d1_2 s = new d1_2();

    @Override
    public final Object i(Object o) {
        k_2 descriptor = (k_2) o;
        xr.m_2.e(descriptor, "it");
        List<b1_2> typeParameters = ((a_2) descriptor).getTypeParameters();
        xr.m_2.d(typeParameters, "getTypeParameters(...)");
        return jr.w_2.F(typeParameters);
    }
}
