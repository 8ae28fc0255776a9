/*
 * Runnable with two behaviours picked by the constructor used. One logs and passes a work spec to
 * a DelayedWorkTracker's scheduler; the other runs a Callable and settles a ResultCompleter with
 * the result or the failure. The source and target fields are typed Object and are cast back in
 * run according to kind.
 */
package app.scheduling;

import worker.Logger;

import java.util.concurrent.Callable;

import model.CurveHolder;

import concurrent.ResultCompleter;

public final class TaskRunner implements Runnable {
    /** 0 schedules a work spec on a tracker, 1 completes a future with a callable's result. */
    public final int kind;
    /**
     * Holds the tracker for kind 0 or the Callable for kind 1; target holds the work spec or the
     * completer.
     */
    public final Object source;
    public final Object target;

    public TaskRunner(ResultCompleter target, Callable source) {
        this.kind = 1;
        this.target = target;
        this.source = source;
    }

    public TaskRunner(DelayedWorkTracker source, CurveHolder target) {
        this.kind = 0;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DelayedWorkTracker delayedWorkTracker = (DelayedWorkTracker) this.source;
                CurveHolder workSpec = (CurveHolder) this.target;
                Logger.get().debug(DelayedWorkTracker.TAG, "Scheduling work " + workSpec.id);
                delayedWorkTracker.scheduler.schedule(workSpec);
                return;
            // The default branch handles kind 1 and any other value.
            default:
                ResultCompleter settableFuture = (ResultCompleter) this.target;
                Callable callable = (Callable) this.source;
                try {
                    settableFuture.complete(callable.call());
                    return;
                } catch (Exception e) {
                    settableFuture.fail(e);
                    return;
                } catch (Throwable th) {
                    settableFuture.fail(new RuntimeException(th));
                    return;
                }
        }
    }
}
