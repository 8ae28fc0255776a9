/*
 * Forwards a click on its view to FilterListFragment.onCloseClicked with the fragment captured at
 * construction.
 */
package app.norritia;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final FilterListFragment fragment;

    public DismissClickListener(FilterListFragment filterListFragment) {
        this.fragment = filterListFragment;
    }

    @Override
    public final void onClick(View view) {
        FilterListFragment.onCloseClicked(this.fragment);
    }
}
