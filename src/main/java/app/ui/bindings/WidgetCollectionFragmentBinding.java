/*
 * Gives typed access to the widget collection screen's root frame, top bar, collection view and
 * the two navigation buttons. inflate builds the layout without a parent, and the private
 * constructor looks up each child once by id.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView;
import com.allevan.pax.R;

/**
 * View binding of layout/widget_collection_fragment: the top bar, the collection's rows, and the
 * back and close buttons drawn over a header when there is no top bar.
 */
public final class WidgetCollectionFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final KibaToolbar backCloseButtonToolbar;
    public final WidgetCollectionView widgetCollectionRecyclerView;
    public final NavigateBackButton navigateBackButton;
    public final NavigateCloseButton navigateCloseButton;

    private WidgetCollectionFragmentBinding(FrameLayout root) {
        this.root = root;
        // Each lookup starts at the root and searches the whole tree, so these views can sit at
        // any depth in the layout.
        this.backCloseButtonToolbar = root.findViewById(R.id.backCloseButtonToolbar);
        this.widgetCollectionRecyclerView = root.findViewById(R.id.widgetCollectionRecyclerView);
        this.navigateBackButton = root.findViewById(R.id.navigateBackButton);
        this.navigateCloseButton = root.findViewById(R.id.navigateCloseButton);
    }

    public static WidgetCollectionFragmentBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a FrameLayout. Nothing is attached to a
        // parent, so the caller must add getRoot() to its hierarchy.
        return new WidgetCollectionFragmentBinding((FrameLayout) inflater.inflate(R.layout.widget_collection_fragment, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
