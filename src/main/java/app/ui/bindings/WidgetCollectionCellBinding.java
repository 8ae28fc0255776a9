/*
 * Inflates widget_collection_cell and binds its empty_state ImageView and widgetCollection
 * WidgetCollectionView; inflate returns a binding only when both are found and otherwise throws
 * NullPointerException naming the missing id.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView;
import com.allevan.pax.R;

public final class WidgetCollectionCellBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView emptyStateImage;
    public final WidgetCollectionView widgetCollection;

    public WidgetCollectionCellBinding(FrameLayout frameLayout, ImageView imageView, WidgetCollectionView widgetCollectionView) {
        this.root = frameLayout;
        this.emptyStateImage = imageView;
        this.widgetCollection = widgetCollectionView;
    }

    public static WidgetCollectionCellBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller must
        // add the returned root to a hierarchy itself.
        View inflate = layoutInflater.inflate(R.layout.widget_collection_cell, viewGroup, false);
        // i2 is advanced before each lookup, so an absent widgetCollection with empty_state
        // present makes the message name widgetCollection.
        int i2 = R.id.empty_state;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.empty_state);
        if (imageView != null) {
            i2 = R.id.widgetCollection;
            WidgetCollectionView widgetCollectionView = (WidgetCollectionView) ViewBindings.findChildViewById(inflate, R.id.widgetCollection);
            if (widgetCollectionView != null) {
                // The layout's top view must be a FrameLayout, or this cast throws
                // ClassCastException.
                return new WidgetCollectionCellBinding((FrameLayout) inflate, imageView, widgetCollectionView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
