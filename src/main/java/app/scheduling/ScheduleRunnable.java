/*
 * Runnable that, when run, tells the owner's token scheduler to stop one work request, passing the
 * fixed code 3.
 */
package app.scheduling;

import app.work.WorkRequest;

public final class ScheduleRunnable implements Runnable {
    public final TokenTimeoutScheduler owner;
    public final WorkRequest request;

    public ScheduleRunnable(TokenTimeoutScheduler owner, WorkRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        this.owner.tokenScheduler.stopWork(this.request, 3);
    }
}
