/*
 * Holds the views of a card rooted at an AccountSummaryView: one ShapeableImageView and four
 * MaterialTextViews for title, subtitle, time and footer, stored in constructor order. The text
 * arguments share a type, so swapping two of them still compiles; callers must pass them in the
 * field order the constructor assigns.
 */
package app.ui.bindings;

import android.view.View;

import app.accountsummary.AccountSummaryView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class EventCardBinding implements b6.a_2 {
    public final AccountSummaryView root;
    public final MaterialTextView titleText;
    public final ShapeableImageView imageView;
    public final MaterialTextView subtitleText;
    public final MaterialTextView timeText;
    public final MaterialTextView footerText;

    public EventCardBinding(AccountSummaryView accountSummaryView, MaterialTextView materialTextView, ShapeableImageView shapeableImageView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4) {
        this.root = accountSummaryView;
        this.titleText = materialTextView;
        this.imageView = shapeableImageView;
        this.subtitleText = materialTextView2;
        this.timeText = materialTextView3;
        this.footerText = materialTextView4;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
