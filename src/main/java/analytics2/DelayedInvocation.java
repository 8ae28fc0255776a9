/*
 * Runnable that replays a screen transition later by passing the stored source and target screens,
 * delay and forced flag to ScreenTracker.logScreenTransition, with null as the last argument.
 */
package analytics2;

public final class DelayedInvocation implements Runnable {
    public final ScreenInfo source;
    public final ScreenInfo target;
    public final long delayMillis;
    public final boolean forced;
    public final ScreenTracker owner;

    public DelayedInvocation(ScreenTracker owner, ScreenInfo source, ScreenInfo target, long delayMillis, boolean forced) {
        this.source = source;
        this.target = target;
        this.delayMillis = delayMillis;
        this.forced = forced;
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean forced = this.forced;
        owner.logScreenTransition(source, target, delayMillis, forced, null);
    }
}
