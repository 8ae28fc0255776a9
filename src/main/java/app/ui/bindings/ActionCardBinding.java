/*
 * Holds an ActionCardView root with a LeapButton, a label MaterialTextView and a
 * ShapeableImageView; there is no inflate or bind helper, so callers find the views and pass them
 * in, the constructor stores each reference unchecked, and getRoot returns the ActionCardView.
 */
package app.ui.bindings;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.lorroren.ui.views.LeapButton;

import actioncard.ActionCardView;

public final class ActionCardBinding implements b6.a_2 {
    public final ActionCardView root;
    public final LeapButton actionButton;
    public final MaterialTextView labelText;
    public final ShapeableImageView image;

    public ActionCardBinding(ActionCardView actionCardView, LeapButton leapButton, MaterialTextView materialTextView, ShapeableImageView shapeableImageView) {
        this.root = actionCardView;
        this.actionButton = leapButton;
        this.labelText = materialTextView;
        this.image = shapeableImageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
