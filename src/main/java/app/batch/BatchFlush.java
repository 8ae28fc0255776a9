/*
 * Wraps a list of regions and a repository so that calling the object hands the list to the
 * repository's setItems, returning Unit either way.
 */
package app.batch;

import app.model.SyncRepository;

import com.allevan.core.location.recipe.Region;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class BatchFlush implements Function0<Unit> {
    public final List<Region> items;
    public final SyncRepository flusher;

    public BatchFlush(List<Region> items, SyncRepository flusher) {
        this.items = items;
        this.flusher = flusher;
    }

    @Override
    public final Unit invoke() {
        List<Region> s = this.items;
        // An empty list skips setItems entirely, so the repository is only called with at least
        // one region.
        if (!s.isEmpty()) {
            flusher.setItems(s);
        }
        return Unit.INSTANCE;
    }
}
