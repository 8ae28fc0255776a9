/*
 * Wraps a WidgetCollectionHeaderView as a binding whose composeView is looked up by id inside the
 * header itself; bind neither inflates nor checks for a missing view.
 */
package app.ui.bindings;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.allevan.pax.R;

import com.allevan.lorroren.widgets.ui.header.WidgetCollectionHeaderView;

public final class WidgetHeaderBinding implements androidx.viewbinding.ViewBinding {
    public final WidgetCollectionHeaderView root;
    public final ComposeView composeView;

    public WidgetHeaderBinding(WidgetCollectionHeaderView widgetCollectionHeaderView, ComposeView composeView2) {
        this.root = widgetCollectionHeaderView;
        this.composeView = composeView2;
    }

    /** The binding of a header whose layout (widget_collection_header) is already inflated into it. */
    public static WidgetHeaderBinding bind(WidgetCollectionHeaderView view) {
        // findViewById returns null when no view under the header has the id composeView, and that
        // null is stored as is.
        return new WidgetHeaderBinding(view, view.findViewById(R.id.composeView));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
