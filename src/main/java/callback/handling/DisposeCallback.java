/*
 * Three-argument callback that ignores its arguments, calls d() on the stored target and returns
 * the e0_2.a result.
 */
package callback.handling;

import callback.handling.i;

import ir.e0_2;

import wr.q_2;

public final class DisposeCallback implements q_2 {
    public final i target;

    public DisposeCallback(i disposable) {
        this.target = disposable;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        this.target.d();
        return e0_2.a;
    }
}
