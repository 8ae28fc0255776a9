/*
 * Holds six views of a card rooted at a TouchCardView, stored in constructor order without
 * lookups; getRoot returns the TouchCardView, while card is a separate MaterialCardView.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.touch.handlers.TouchCardView;

public final class WidgetCardBinding implements b6.a_2 {
    public final TouchCardView root;
    public final MaterialTextView titleText;
    public final MaterialCardView card;
    public final AppCompatImageView icon;
    public final LinearLayout container;
    public final MaterialTextView subtitleText;

    /**
     * The two MaterialTextView arguments sit second and last: the one right after the root becomes
     * titleText, the final one subtitleText.
     */
    public WidgetCardBinding(TouchCardView touchCardView, MaterialTextView materialTextView, MaterialCardView materialCardView, AppCompatImageView appCompatImageView, LinearLayout linearLayout, MaterialTextView materialTextView2) {
        this.root = touchCardView;
        this.titleText = materialTextView;
        this.card = materialCardView;
        this.icon = appCompatImageView;
        this.container = linearLayout;
        this.subtitleText = materialTextView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
