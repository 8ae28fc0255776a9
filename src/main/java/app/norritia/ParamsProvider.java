/*
 * Supplies parameters for a fragment, chosen by kind. Kind 0 delegates to
 * NorriTiaFragment.buildParams; any other kind builds Params from a new InterestsState and the
 * InterestsFragment's data.
 */
package app.norritia;

import app.binding.params.Params;
import app.fragment.DataFragment;
import app.interests.InterestsState;
import app.interests.ui.InterestsFragment;

import es.KProperty;

import wr.Function0;

public final class ParamsProvider implements Function0 {
    public final int kind;
    /**
     * It must be a NorriTiaFragment when kind is 0 and an InterestsFragment otherwise; the cast in
     * a() throws ClassCastException on a mismatch.
     */
    public final DataFragment fragment;

    public ParamsProvider(DataFragment dataFragment, int i) {
        this.kind = i;
        this.fragment = dataFragment;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        DataFragment dataFragment = this.fragment;
        switch (i) {
            case 0:
                return NorriTiaFragment.buildParams((NorriTiaFragment) dataFragment);
            default:
                KProperty<Object>[] delegatedProperties = InterestsFragment.DELEGATED_PROPERTIES;
                return Params.of(new InterestsState(0), ((InterestsFragment) dataFragment).getData());
        }
    }
}
