/*
 * Callable that makes sure the engine is initialized and the storage layer is on its worker
 * thread, then always throws IllegalStateException; the replay capture and trigger label given to
 * the constructor are not stored.
 */
package analytics2;

import java.util.concurrent.Callable;

public final class ClientSideCallable implements Callable {
    public final EngineService owner;

    public ClientSideCallable(EngineService owner, EventParcel replayCapture, String triggerLabel) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        MeasurementEngine context = owner.engine;
        context.ensureInitialized();
        StorageLayer events = context.storage;
        MeasurementEngine.checkComponent(events);
        events.checkOnWorkerThread();
        throw new IllegalStateException("Unexpected call on client side");
    }
}
