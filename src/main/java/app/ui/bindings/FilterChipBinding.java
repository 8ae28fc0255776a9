/*
 * Holds a FilteringBarViews.FilteringBarChipView root and an AppCompatImageView icon; getRoot
 * returns the chip view, and callers supply both views.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarViews;

public final class FilterChipBinding implements b6.a_2 {
    public final FilteringBarViews.FilteringBarChipView root;
    public final AppCompatImageView icon;

    public FilterChipBinding(FilteringBarViews.FilteringBarChipView filteringBarChipView, AppCompatImageView appCompatImageView) {
        this.root = filteringBarChipView;
        this.icon = appCompatImageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
