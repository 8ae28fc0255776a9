/*
 * A shared stateless function that returns descriptor.e() for a g0_2 argument.
 */
package app.compose;

public final class i0_2 implements wr.l_2 {
    public static final i0_2 s = new i0_2();

    @Override
    public final Object i(Object o) {
        g0_2 descriptor = (g0_2) o;
        xr.m_2.e(descriptor, "it");
        return descriptor.e();
    }
}
