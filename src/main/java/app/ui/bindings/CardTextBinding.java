/*
 * Holds a MaterialCardView root and an AppCompatTextView; getRoot returns the card, and with no
 * inflate helper the caller supplies both views.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialCardView root;
    public final AppCompatTextView text;

    public CardTextBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, AppCompatTextView appCompatTextView) {
        this.root = materialCardView;
        this.text = appCompatTextView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
