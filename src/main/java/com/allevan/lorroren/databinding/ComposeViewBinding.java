/*
 * Inflates compose_view_fragment with no parent and keeps its root FrameLayout together with the
 * Compose host and the two navigation buttons found under it. The private constructor leaves the
 * static inflate as the only way to build one, so each instance comes from a fresh inflation.
 */
package com.allevan.lorroren.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.pax.R;

/**
 * View binding of layout/compose_view_fragment: a screen drawn by Compose, with the back and close
 * buttons over it.
 */
public final class ComposeViewBinding implements ViewBinding {
    public final FrameLayout root;
    public final ComposeView composeView;
    public final NavigateBackButton backButton;
    public final NavigateCloseButton closeButton;

    private ComposeViewBinding(FrameLayout root) {
        this.root = root;
        // findViewById gives null for an id the layout lacks, and no check follows here, so such a
        // view shows up only as a null field.
        this.composeView = root.findViewById(R.id.composeView);
        this.backButton = root.findViewById(R.id.backButton);
        this.closeButton = root.findViewById(R.id.closeButton);
    }

    public static ComposeViewBinding inflate(LayoutInflater inflater) {
        return new ComposeViewBinding((FrameLayout) inflater.inflate(R.layout.compose_view_fragment, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
