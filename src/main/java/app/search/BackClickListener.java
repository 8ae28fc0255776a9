/*
 * Click handler that sends a back press to the activity hosting the given SearchFragment.
 */
package app.search;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final SearchFragment owner;

    public BackClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        kotlin.reflect.KProperty<?>[] properties = SearchFragment.delegatedProperties;
        androidx.fragment.app.FragmentActivity activity = owner.getActivity();
        // A detached fragment has no activity, so the click then does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
