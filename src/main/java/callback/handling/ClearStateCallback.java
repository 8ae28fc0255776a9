/*
 * Three-argument callback that ignores its arguments, clears the holder's field through the static
 * d_2.g updater, then calls b(null) on the holder.
 */
package callback.handling;

import callback.handling.d_2;

import ir.e0_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import wr.q_2;

public final class ClearStateCallback implements q_2 {
    public final d_2 this$0;

    public ClearStateCallback(d_2 callbackHolder, d_2.a_2 registration) {
        this.this$0 = callbackHolder;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        AtomicReferenceFieldUpdater ownerUpdater = d_2.g;
        d_2 callbackHolder = this.this$0;
        // The field is cleared before b(null) runs, so b already sees null there.
        ownerUpdater.set(callbackHolder, null);
        callbackHolder.b(null);
        return e0_2.a;
    }
}
