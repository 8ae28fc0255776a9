/*
 * Holds five views of a filtering-bar option, rooted at a
 * FilteringBarViews.FilteringBarOptionView, exactly as the caller passes them; getRoot returns
 * that option view.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarViews;

public final class FilterOptionBinding implements b6.a_2 {
    public final FilteringBarViews.FilteringBarOptionView root;
    public final ConstraintLayout container;
    /**
     * leadingIcon and trailingIcon share a type, so only argument order tells them apart: the
     * first AppCompatImageView argument becomes leadingIcon.
     */
    public final AppCompatImageView leadingIcon;
    public final AppCompatImageView trailingIcon;
    public final CheckedTextView checkedLabel;

    public FilterOptionBinding(FilteringBarViews.FilteringBarOptionView filteringBarOptionView, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, CheckedTextView checkedTextView) {
        this.root = filteringBarOptionView;
        this.container = constraintLayout;
        this.leadingIcon = appCompatImageView;
        this.trailingIcon = appCompatImageView2;
        this.checkedLabel = checkedTextView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
