package app.batch;

import app.model.SyncRepository;

import ir.Unit;

import java.util.List;

import wr.Function0;

public final class BatchFlush implements Function0 {
    public final List items;
    public final SyncRepository flusher;

    public BatchFlush(List items, SyncRepository flusher) {
        this.items = items;
        this.flusher = flusher;
    }

    @Override
    public final Object invoke() {
        List s = this.items;
        // An empty batch is skipped, so setItems never receives an empty list.
        if (!s.isEmpty()) {
            flusher.setItems(s);
        }
        return Unit.INSTANCE;
    }
}
