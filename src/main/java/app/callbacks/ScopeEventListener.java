/*
 * Listener holding one untyped scope that each method casts to its own type. a forwards a span to
 * the transaction's listener when one is set, then calls u or y depending on the options and the
 * child spans. removeObserver drops the scope, taken as a handler, from ListenerRegistry, so an
 * instance suits only one of the two methods.
 */
package app.callbacks;

import io.sentry.b7_2;
import io.sentry.g7_2;
import io.sentry.i7_2;
import io.sentry.u7_2;
import collections.CollectionOps;
import functions.Function2;
import core.Unit;

import java.util.ListIterator;

public final class ScopeEventListener implements i7_2 {
    public final Object scope;

    public ScopeEventListener(Object scope) {
        this.scope = scope;
    }

    @Override
    public final void a(g7_2 span) {
        b7_2 transaction = (b7_2) this.scope;
        io.sentry.i listener = transaction.q;
        if (listener != null) {
            listener.b(span);
        }
        b7_2.b_2 finishStatus = transaction.f;
        u7_2 options = transaction.r;
        // With options.g set, u runs unless f is true and some child in c has g false and a null
        // b; with options.g null, y runs only when finishStatus.a is true.
        if (options.g != null) {
            if (options.f) {
                ListIterator iterator = transaction.c.listIterator();
                while (iterator.hasNext()) {
                    g7_2 child = (g7_2) iterator.next();
                    // Wait until every child span has finished.
                    if (!child.g && child.b == null) {
                        return;
                    }
                }
            }
            transaction.u();
            return;
        }
        if (finishStatus.a) {
            transaction.y(finishStatus.b, null);
        }
    }

    public final void removeObserver() {
        Function2 function2 = (Function2) this.scope;
        synchronized (ListenerRegistry.lock) {
            // Handlers are reassigned, under the registry lock, to the result of removing this
            // function from them.
            ListenerRegistry.handlers = CollectionOps.minus((Iterable) ListenerRegistry.handlers, function2);
            Unit unit = Unit.INSTANCE;
        }
    }
}
