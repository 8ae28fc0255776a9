/*
 * Holds the views of a link item that the caller has already found: the root, the round button and
 * its label are passed in and only kept, and getRoot returns the ConstraintLayout the item is
 * shown as.
 */
package databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

/** The views of links_collection_item_layout: the round icon button and its label. */
public final class LinkItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageButton button;
    public final MaterialTextView label;

    public LinkItemBinding(ConstraintLayout rootView, AppCompatImageButton button, MaterialTextView label) {
        this.rootView = rootView;
        this.button = button;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
