/*
 * Passes a value to every listener in ListenerRegistry, in list order, while holding the registry
 * lock, then returns Unit.
 */
package app.callbacks;

import java.util.Collection;
import java.util.List;
import functions.Consumer;
import core.Unit;

public final class ListenerBroadcaster implements Consumer {
    @Override
    public final Object invoke(Object value) {
        synchronized (ListenerRegistry.lock) {
            Object collection = ListenerRegistry.listeners;
            // The size is read once under the lock, and each listener runs with that lock still
            // held.
            int size = ((Collection) collection).size();
            for (int index = 0; index < size; index++) {
                ((Consumer) ((List) collection).get(index)).invoke(value);
            }
        }
        return Unit.INSTANCE;
    }
}
