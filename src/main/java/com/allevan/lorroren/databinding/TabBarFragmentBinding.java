/*
 * Inflates the tab bar layout unattached and keeps as fields its root LinearLayout, the bottom
 * navigation view and the frame for the selected tab's content, each looked up once by id.
 */
package com.allevan.lorroren.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.allevan.pax.R;

/**
 * View binding of layout/tab_bar_fragment: the container of the selected tab's feature above the
 * bottom navigation bar.
 */
public final class TabBarFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final BottomNavigationView tabbarBnv;
    public final FrameLayout tabbarFragmentContainer;

    private TabBarFragmentBinding(LinearLayout root) {
        this.root = root;
        // findViewById yields null for an id absent from this layout, so a changed view id shows
        // up as a null field, not as an error here.
        this.tabbarBnv = root.findViewById(R.id.tabbar_bnv);
        this.tabbarFragmentContainer = root.findViewById(R.id.tabbar_fragment_container);
    }

    public static TabBarFragmentBinding inflate(LayoutInflater inflater) {
        return new TabBarFragmentBinding((LinearLayout) inflater.inflate(R.layout.tab_bar_fragment, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
