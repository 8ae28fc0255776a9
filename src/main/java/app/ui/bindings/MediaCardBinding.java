/*
 * Holds six views of a card rooted at a CounterWidgetView, stored exactly in constructor order
 * with no lookups or null checks; getRoot returns the CounterWidgetView.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import app.counter.widget.CounterWidgetView;

public final class MediaCardBinding implements b6.a_2 {
    public final CounterWidgetView root;
    public final AppCompatImageView image;
    public final MaterialTextView titleText;
    public final AppCompatImageView badge;
    public final View divider;
    public final MaterialTextView subtitleText;

    /**
     * Arguments of the same type are told apart only by position: the first AppCompatImageView is
     * image and the second badge, the first MaterialTextView is titleText and the second
     * subtitleText.
     */
    public MediaCardBinding(CounterWidgetView counterWidgetView, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, AppCompatImageView appCompatImageView2, View view, MaterialTextView materialTextView2) {
        this.root = counterWidgetView;
        this.image = appCompatImageView;
        this.titleText = materialTextView;
        this.badge = appCompatImageView2;
        this.divider = view;
        this.subtitleText = materialTextView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
