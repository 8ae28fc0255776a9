/*
 * When executed, checks that the recorder of the service's MeasurementService host is active, then
 * starts a new thread running that recorder's runBackgroundWork; the thread is neither kept nor
 * joined.
 */
package analytics2;

import java.util.Objects;

public final class ThreadStarter extends CurveHolder {
    public final EventRecorder service;

    public ThreadStarter(EventRecorder service, ComponentHost uploadCallback) {
        super(uploadCallback);
        Objects.requireNonNull(service);
        this.service = service;
    }

    @Override
    public final void execute() {
        EventRecorder scheduler = ((MeasurementService) service.host).recorder;
        MeasurementService.verifyActive(scheduler);
        Runnable r = () -> scheduler.runBackgroundWork();
        (new Thread(r)).start();
    }
}
