/*
 * Binds layout/activity_main to typed fields. inflate inflates the layout with no parent and casts
 * its root to ConstraintLayout. The private constructor then looks up the four children by id
 * once, so callers read fields instead of calling findViewById.
 */
package com.allevan.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.allevan.pax.R;

/**
 * View binding of layout/activity_main: the root container, the fragment container between the two
 * inset views, and the Compose overlay.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout fragmentContainer;
    public final FragmentContainerView containerView;
    public final ComposeView overlay;
    public final View topInsets;
    public final View bottomInsets;

    private ActivityMainBinding(ConstraintLayout root) {
        this.fragmentContainer = root;
        // findViewById returns null for an id the inflated layout lacks, so any of these child
        // fields can be null if the layout changes.
        this.containerView = root.findViewById(R.id.containerView);
        this.overlay = root.findViewById(R.id.overlay);
        this.topInsets = root.findViewById(R.id.topInsets);
        this.bottomInsets = root.findViewById(R.id.bottomInsets);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params are not resolved against any container; the
        // caller attaches getRoot() itself.
        return new ActivityMainBinding((ConstraintLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return fragmentContainer;
    }
}
