package app.callbacks;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import functions.Function2;
import diagnostics.ErrorReporter;
import errors.NothingValueError;
import lists.ListBuilders;
import collections.CollectionOps;
import core.Unit;

public final class SetMergeAccumulator implements Function2 {
    public final StateObserver cache;

    public SetMergeAccumulator(StateObserver cache) {
        this.cache = cache;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Set set = (Set) obj;
        TransferTables snapshot = (TransferTables) obj2;
        StateObserver cache = this.cache;
        AtomicReference<Object> atomicReference = cache.pendingChanges;
        while (true) {
            Object accumulated_notifications = atomicReference.get();
            Collection merged;
            // Pending changes are null, a single Set, or a List of Sets, and any other type fails.
            // Examples: null becomes set; Set A becomes [A, set]; List [A, B] becomes [A, B, set].
            if (accumulated_notifications == null) {
                merged = (Collection) set;
            } else if (accumulated_notifications instanceof Set) {
                merged = ListBuilders.listOfArray(new Set[]{(Set) accumulated_notifications, set});
            } else {
                if (!(accumulated_notifications instanceof List)) {
                    ErrorReporter.fail("Unexpected notification");
                    throw new NothingValueError();
                }
                merged = CollectionOps.plus((Collection) accumulated_notifications, ListBuilders.listOf(set));
            }
            // Retry the swap while no other writer has replaced the pending changes.
            do {
                // After a successful swap, a flush is handed to the executor only if drainChanges
                // returns true.
                if (atomicReference.compareAndSet(accumulated_notifications, merged)) {
                    if (cache.drainChanges()) {
                        cache.executor.invoke(new PendingFlusher(cache, 0));
                    }
                    return Unit.INSTANCE;
                }
            } while (atomicReference.get() == accumulated_notifications);
        }
    }
}
