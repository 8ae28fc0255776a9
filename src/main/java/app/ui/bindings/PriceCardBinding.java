/*
 * Holds five views of a price card rooted at a PriceCardView, stored in constructor order;
 * titleText and subtitleText are both MaterialTextViews, so only argument position separates them,
 * and getRoot returns the PriceCardView.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import inject.PriceCardView;

public final class PriceCardBinding implements b6.a_2 {
    public final PriceCardView root;
    public final MaterialTextView titleText;
    /**
     * A MaterialCardView separate from root; getRoot never returns it.
     */
    public final MaterialCardView card;
    public final AppCompatImageView icon;
    public final MaterialTextView subtitleText;

    public PriceCardBinding(PriceCardView priceCardView, MaterialTextView materialTextView, MaterialCardView materialCardView, AppCompatImageView appCompatImageView, MaterialTextView materialTextView2) {
        this.root = priceCardView;
        this.titleText = materialTextView;
        this.card = materialCardView;
        this.icon = appCompatImageView;
        this.subtitleText = materialTextView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
