package app.search;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final SearchFragment owner;

    public BackClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        es.j_2<Object>[] properties = SearchFragment.delegatedProperties;
        // When no activity is returned the click does nothing, and otherwise back is pressed.
        c.k_2 activity = owner.D();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
