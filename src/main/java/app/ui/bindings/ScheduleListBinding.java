/*
 * Holds the views of a schedule list screen rooted at a ConstraintLayout, including a
 * FilteringBar, a RecyclerView and a KibaToolbar, each stored from the constructor argument in the
 * same position. There is no inflate or bind helper, so callers look the views up and pass all
 * ten.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBar;
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar;

public final class ScheduleListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout container;
    public final AppCompatImageView icon;
    public final MaterialTextView headerText;
    public final MaterialTextView subtitleText;
    public final FilteringBar filteringBar;
    /**
     * topDivider and bottomDivider are both plain Views; the first View argument becomes
     * topDivider.
     */
    public final View topDivider;
    public final View bottomDivider;
    public final RecyclerView recyclerView;
    public final KibaToolbar toolbar;

    public ScheduleListBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2, FilteringBar filteringBar2, View view, View view2, RecyclerView recyclerView2, KibaToolbar kibaToolbar) {
        this.root = constraintLayout;
        this.container = linearLayout;
        this.icon = appCompatImageView;
        // headerText and subtitleText follow the same rule: the first MaterialTextView argument is
        // headerText.
        this.headerText = materialTextView;
        this.subtitleText = materialTextView2;
        this.filteringBar = filteringBar2;
        this.topDivider = view;
        this.bottomDivider = view2;
        this.recyclerView = recyclerView2;
        this.toolbar = kibaToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
