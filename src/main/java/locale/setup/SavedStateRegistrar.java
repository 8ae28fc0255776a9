/*
 * Listener invoked with a source. It gets the activity's j() object, calls l() on it, then passes
 * p() the entry stored under "androidx:appcompat" in activity.v.b.
 */
package locale.setup;

import locale.setup.d_2;
import locale.setup.g_2;

public final class SavedStateRegistrar implements d.b_2 {
    public final d_2 this$0;

    public SavedStateRegistrar(d_2 activity) {
        this.this$0 = activity;
    }

    @Override
    public final void a(c.k_2 source) {
        d_2 activity = this.this$0;
        g_2 delegate = activity.j();
        // l() is called before p(), so the stored entry is applied after it.
        delegate.l();
        delegate.p(activity.v.b.a("androidx:appcompat"));
    }
}
