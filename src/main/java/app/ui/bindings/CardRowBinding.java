/*
 * Holds seven views of a card row, stored from the constructor arguments in order, for callers
 * that build it from views they already found; it implements the androidx ViewBinding interface
 * directly and getRoot returns root.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class CardRowBinding implements androidx.viewbinding.ViewBinding {
    public final CardView root;
    /**
     * Taken from the second CardView argument; getRoot never returns it, only root.
     */
    public final CardView card;
    public final AppCompatImageView leadingIcon;
    public final AppCompatImageView trailingIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final View divider;

    public CardRowBinding(CardView cardView, CardView cardView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, View view) {
        this.root = cardView;
        this.card = cardView2;
        this.leadingIcon = appCompatImageView;
        this.trailingIcon = appCompatImageView2;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.divider = view;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
