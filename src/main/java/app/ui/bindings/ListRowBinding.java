/*
 * Holds a SettingsRowView root with an AppCompatImageView icon and two MaterialTextViews; the text
 * views share a type, so the constructor's argument order alone decides which becomes titleText
 * and which subtitleText.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import app.settings.SettingsRowView;

public final class ListRowBinding implements b6.a_2 {
    public final SettingsRowView root;
    public final AppCompatImageView icon;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    public ListRowBinding(SettingsRowView settingsRowView, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.root = settingsRowView;
        this.icon = appCompatImageView;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
