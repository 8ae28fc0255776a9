/*
 * Holds a DrareMexView root together with a ShapeableImageView, a MaterialTextView and a
 * LinearLayout, as passed in; nothing here looks views up or checks them for null, and getRoot
 * hands back the DrareMexView.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import draremex.DrareMexView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class AvatarRowBinding implements b6.a_2 {
    public final DrareMexView root;
    public final ShapeableImageView avatarImage;
    public final MaterialTextView titleText;
    public final LinearLayout container;

    public AvatarRowBinding(DrareMexView drareMexView, ShapeableImageView shapeableImageView, MaterialTextView materialTextView, LinearLayout linearLayout) {
        this.root = drareMexView;
        this.avatarImage = shapeableImageView;
        this.titleText = materialTextView;
        this.container = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
