/*
 * Holds a TwoLineRowView root and two MaterialTextViews; since both text views share a type, the
 * first argument after root becomes primaryText and the second secondaryText.
 */
package app.ui.bindings;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import twoline.TwoLineRowView;

public final class TwoLineBinding implements b6.a_2 {
    public final TwoLineRowView root;
    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;

    public TwoLineBinding(TwoLineRowView twoLineRowView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.root = twoLineRowView;
        this.primaryText = materialTextView;
        this.secondaryText = materialTextView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
