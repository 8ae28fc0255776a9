/*
 * Schedules prefetch for a run of consecutive item indexes, starting at the captured index,
 * through the nested prefetch scope. Before scheduling, it briefly makes the current snapshot
 * current without read observation and restores it.
 */
package app.lazy;

import core.Unit;
import functions.Consumer;
import prefetch.NestedPrefetchScope;
import snapshot.Snapshot;

public final class PrefetchRangeLambda implements Consumer {
    public final ScreenState state;
    public final int startIndex;

    public PrefetchRangeLambda(ScreenState state, int startIndex) {
        this.state = state;
        this.startIndex = startIndex;
    }

    @Override
    public final Object accept(final Object firstArg) {
        final NestedPrefetchScope list = (NestedPrefetchScope) firstArg;
        final var sO = state.prefetchStrategy;
        // Enter and immediately leave a snapshot scope without read observation
        final Snapshot snapshot = Snapshot.Current.get();
        final Consumer observer = snapshot != null ? snapshot.readObserver() : null;
        Snapshot.Current.restoreUnobserved(snapshot, Snapshot.Current.makeCurrentUnobserved(snapshot), observer);
        final var sOt = sO.getClass();
        // A preferred count of -1 means none was given, so two items are used: a start of 10
        // schedules 10 and 11. With a preference of 3, it schedules 10, 11 and 12.
        final var count = list.preferredItemCount() == -1 ? 2 : list.preferredItemCount();
        var i = 0;
        while (i < count) {
            // Indexes are not checked against the item count here.
            list.schedulePrefetch(startIndex + i);
            ++i;
        }
        return Unit.INSTANCE;
    }
}
