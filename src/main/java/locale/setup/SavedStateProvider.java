/*
 * Builds the saved-state bundle on demand: creates an empty Bundle, lets the activity's j() object
 * write into it through t, and returns it.
 */
package locale.setup;

import android.os.Bundle;

import locale.setup.d_2;

public final class SavedStateProvider implements p5.b_2.b_3 {
    public final d_2 this$0;

    public SavedStateProvider(d_2 activity) {
        this.this$0 = activity;
    }

    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        this.this$0.j().t(bundle);
        return bundle;
    }
}
