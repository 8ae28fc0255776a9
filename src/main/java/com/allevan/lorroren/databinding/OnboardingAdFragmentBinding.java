/*
 * Inflates the onboarding ad layout without a parent and looks up the ad image and its close
 * button once, exposing them and the root frame as fields.
 */
package com.allevan.lorroren.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.allevan.pax.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout/onboarding_ad_fragment: the full-screen ad image and its close button. */
public final class OnboardingAdFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivAdOnboarding;
    public final FloatingActionButton fabCloseAdOnboarding;

    private OnboardingAdFragmentBinding(FrameLayout root) {
        this.root = root;
        this.ivAdOnboarding = root.findViewById(R.id.ivAdOnboarding);
        this.fabCloseAdOnboarding = root.findViewById(R.id.fabCloseAdOnboarding);
    }

    public static OnboardingAdFragmentBinding inflate(LayoutInflater inflater) {
        // The root is returned unattached, so the caller must add getRoot to its own container; a
        // root that is not a FrameLayout fails the cast.
        return new OnboardingAdFragmentBinding((FrameLayout) inflater.inflate(R.layout.onboarding_ad_fragment, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
