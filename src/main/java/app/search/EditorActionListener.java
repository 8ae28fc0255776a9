/*
 * Editor-action handler for the search field that starts a search on the owning SearchFragment
 * when the IME search action arrives.
 */
package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment owner;

    public EditorActionListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        kotlin.reflect.KProperty<?>[] properties = SearchFragment.delegatedProperties;
        // 3 is the IME search action.
        if (i == 3) {
            owner.performSearch();
        }
        // Returning true consumes every editor action, including ones that are not search.
        return true;
    }
}
