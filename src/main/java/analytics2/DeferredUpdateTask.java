/*
 * Runnable that hands a consent state to the event recorder later. prepareConsent runs first, then
 * applyConsent with the stored since-time and forced flag, so the state is prepared before it is
 * applied.
 */
package analytics2;

public final class DeferredUpdateTask implements Runnable {
    public final ConsentState request;
    public final long sinceMillis;
    public final boolean forced;
    public final EventRecorder owner;

    public DeferredUpdateTask(EventRecorder owner, ConsentState request, long sinceMillis, boolean forced) {
        this.request = request;
        this.sinceMillis = sinceMillis;
        this.forced = forced;
        this.owner = owner;
    }

    @Override
    public final void run() {
        EventRecorder owner = this.owner;
        ConsentState request = this.request;
        owner.prepareConsent(request);
        boolean forced = this.forced;
        owner.applyConsent(request, sinceMillis, forced);
    }
}
