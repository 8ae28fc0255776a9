package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a ConstraintLayout root and the single image view inside it.
 */
public final class ImageOverlayBinding implements b6.a_2 {
    public final ConstraintLayout root;
    public final ImageView image;

    public ImageOverlayBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.root = constraintLayout;
        this.image = imageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
