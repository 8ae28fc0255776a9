package interests.bindings;

import interests.InterestsService;

/**
 * Constructs a new InterestsService each time it is invoked. Both inputs are passed to xr.m_2.e
 * and are not used otherwise.
 */
public final class InterestsStoreBinding implements wr.p_2 {
    @Override
    public final Object o(Object receiver, Object argument) {
        kq.c_2 scope = (kq.c_2) receiver;
        iq.a_2 it = (iq.a_2) argument;
        xr.m_2.e(scope, "$this$bindSingleton");
        xr.m_2.e(it, "it");
        return new InterestsService();
    }
}
