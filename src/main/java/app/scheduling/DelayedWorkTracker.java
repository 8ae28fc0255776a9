/*
 * Holds the work scheduler, timer and launcher given at construction, together with a map for
 * pending work. TaskRunner reads its scheduler and TAG to log and schedule a work spec.
 */
package app.scheduling;

import app.work.WorkTimer;

import worker.Logger;
import worker.WorkLauncher;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagFor("DelayedWorkTracker");
    public final WorkTimer timer;
    public final WorkLauncher launcher;
    public final WorkScheduler scheduler;
    /**
     * Created empty in the constructor; nothing shown here adds entries.
     */
    public final HashMap pendingWork;

    public DelayedWorkTracker(WorkScheduler workScheduler, WorkTimer workTimer, WorkLauncher workLauncher) {
        this.scheduler = workScheduler;
        this.timer = workTimer;
        this.launcher = workLauncher;
        this.pendingWork = new HashMap();
    }
}
