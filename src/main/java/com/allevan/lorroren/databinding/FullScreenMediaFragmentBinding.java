/*
 * Inflates the full-screen media layout without a parent and looks up its image view and its back
 * and close buttons once, keeping them as fields; getRoot returns the inflated frame for the
 * caller to attach.
 */
package com.allevan.lorroren.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.pax.R;

/**
 * View binding of layout/full_screen_media_fragment: the full-screen image and the back and close
 * buttons over it.
 */
public final class FullScreenMediaFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView imageFullScreen;
    public final NavigateBackButton navigateBackButton;
    public final NavigateCloseButton navigateCloseButton;

    /**
     * Each view comes from findViewById on the root, so a view missing from the layout leaves its
     * field null rather than failing here.
     */
    private FullScreenMediaFragmentBinding(FrameLayout root) {
        this.root = root;
        this.imageFullScreen = root.findViewById(R.id.imageFullScreen);
        this.navigateBackButton = root.findViewById(R.id.navigateBackButton);
        this.navigateCloseButton = root.findViewById(R.id.navigateCloseButton);
    }

    public static FullScreenMediaFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's root comes back unattached; the
        // cast throws ClassCastException if that root is not a FrameLayout.
        return new FullScreenMediaFragmentBinding((FrameLayout) inflater.inflate(R.layout.full_screen_media_fragment, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
