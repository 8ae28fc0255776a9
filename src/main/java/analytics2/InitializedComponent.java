/*
 * Base for components with a one-time initialize step. Construction increments the context's
 * activeCount, and initialization completed here increments readyCount and sets initialized.
 */
package analytics2;

public abstract class InitializedComponent extends com.google.android.gms.internal.measurement.j7_2 {
    public boolean initialized;

    public InitializedComponent(MeasurementContext measurementContext) {
        super(measurementContext);
        MeasurementContext context = (MeasurementContext) s;
        context.activeCount++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean doInitialize();

    public final void initialize() {
        if (!initialized) {
            // Only a false return from doInitialize completes initialization here; true leaves
            // initialized unset, so readyCount is not incremented and initialize may be called
            // again.
            if (!doInitialize()) {
                ((MeasurementContext) s).readyCount.incrementAndGet();
                initialized = true;
                return;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }
}
