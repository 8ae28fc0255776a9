/*
 * Two-argument function whose behaviour depends on kind. Kind 0 turns an i1.b_2 packed offset into
 * a saveable value. Any other kind creates a single-thread executor, wraps it in xu.d1_2 and
 * returns the result of passing that wrapper to xu.c0_2.a.
 */
package app.ui.bind;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorSingletonFactory implements wr.p_2 {
    public final int kind;

    public ExecutorSingletonFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object o(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                z0.o_2 scope = (z0.o_2) p1;
                // The long field a holds two float bit patterns, the high 32 bits first and the
                // low 32 bits second, and both are unpacked with Float.intBitsToFloat.
                i1.b_2 offset = (i1.b_2) p2;
                // the sentinel value is saved as false
                return ((offset == null ? false : i1.b_2.b(offset.a, 9205357640488583168L)) ? Boolean.FALSE : hv.d_2.a(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (offset.a >> 32))), Float.valueOf(Float.intBitsToFloat((int) (offset.a & 4294967295L)))}));
            default:
                kq.c_2 bindingScope = (kq.c_2) p1;
                iq.a_2 argsHolder = (iq.a_2) p2;
                xr.m_2.e(bindingScope, "$this$bindSingleton");
                xr.m_2.e(argsHolder, "it");
                // A new executor is created on every call, so how many exist depends on how often
                // the binding invokes this.
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                xr.m_2.d(newSingleThreadExecutor, "newSingleThreadExecutor(...)");
                return xu.c0_2.a(new xu.d1_2(newSingleThreadExecutor));
        }
    }
}
