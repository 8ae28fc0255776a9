/*
 * Serves two roles, chosen by constructor. Built with a MeasurementEngine, it is a NetworkCallback
 * that forwards each upload response, together with the stored string and list, to
 * handleUploadResponse. Built with an initial value and two capture objects, it holds the value in
 * an AtomicReference. On each change it runs a task with the old and new values, on the capture
 * strategy's executor when the thread checker's c() is true and inline otherwise, logging any
 * inline failure.
 */
package analytics2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class ReplayPropertyObserver implements NetworkCallback {
    public final Serializable value;
    public final Object strategy;
    public final Object replayCapturer;

    public ReplayPropertyObserver(MeasurementEngine replayCapturer, String value, ArrayList strategy) {
        this.value = value;
        this.strategy = strategy;
        this.replayCapturer = replayCapturer;
    }

    @Override
    public void onResponse(String tag, int code, Throwable error, byte[] bytes, Map emptyMap) {
        ((MeasurementEngine) replayCapturer).handleUploadResponse(true, code, error, bytes, (String) value,
                (ArrayList) strategy);
    }

    public void onValueChanged(es.j_2 property, Object newValue) {
        // getAndSet swaps the value atomically, so each change is compared with the exact previous
        // value; when the two compare as equal, no task runs.
        var oldValue = ((AtomicReference) this.value).getAndSet(newValue);
        boolean valuesAreEqual = xr.m_2.a(oldValue, newValue);
        if (valuesAreEqual)
            return;
        var task = new io.sentry.android.replay.capture.d_2(oldValue, newValue,
                (io.sentry.android.replay.capture.a_2) replayCapturer);
        var captureStrategy = (io.sentry.android.replay.capture.a_2) this.strategy;
        var options = captureStrategy.a;
        if (options.getThreadChecker().c()) {
            var executor = io.sentry.android.replay.capture.a_2.m(captureStrategy);
            gg.x_2.e(executor, options, "CaptureStrategy.runInBackground",
                    new io.sentry.android.replay.capture.c_2(task));
        } else
            try {
                task.a();
            } catch (Throwable error) {
                options.getLogger().c(io.sentry.e6_2.ERROR, "Failed to execute task CaptureStrategy.runInBackground",
                        error);
            }
    }

    public ReplayPropertyObserver(Object initialValue, io.sentry.android.replay.capture.a_2 offset,
            io.sentry.android.replay.capture.a_2 deferred) {
        this.strategy = offset;
        this.replayCapturer = deferred;
        this.value = new AtomicReference(initialValue);
    }
}
