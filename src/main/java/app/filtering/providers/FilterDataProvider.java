/*
 * A Function0 whose kind, fixed at construction, picks the value invoke returns from the untyped
 * source: 0 reads the handler's current result state, 1 asks FilterListFragment for the fragment's
 * filter data, and any other kind passes source, as an Object[], to i0_2.h.
 */
package app.filtering.providers;

import av.w0_2;

import app.ui.i0_2;

import com.allevan.lorroren.filtering.FilteringHandlerImpl;

import app.norritia.FilterListFragment;

import wr.Function0;

public final class FilterDataProvider implements Function0 {
    public final int kind;
    public final Object source;

    public FilterDataProvider(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.source;
        // The source must have the type its kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return (w0_2) ((FilteringHandlerImpl) obj).resultState.getValue();
            case 1:
                return FilterListFragment.filterDataOf((FilterListFragment) obj);
            default:
                return i0_2.h((Object[]) obj);
        }
    }
}
