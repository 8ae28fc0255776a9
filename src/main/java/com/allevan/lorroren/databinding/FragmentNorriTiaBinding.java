/*
 * Holds the views of the project switcher layout but does not inflate anything itself: inflate
 * delegates to a function held by NorriTiaBindingInflater and casts its result. The public
 * constructor takes the four views already found, and getRoot returns rootView, not the separate
 * root field.
 */
package com.allevan.lorroren.databinding;

import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.norritia.NorriTiaBindingInflater;
import com.allevan.lorroren.ui.views.LeapButton;

/** View binding of layout/fragment_project_switcher: the projects list and the continue button. */
public final class FragmentNorriTiaBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LeapButton bMultiNorriTiaContinue;
    public final ConstraintLayout root;
    public final RecyclerView rvMultiNorriTia;

    public FragmentNorriTiaBinding(ConstraintLayout rootView, LeapButton bMultiNorriTiaContinue, ConstraintLayout root, RecyclerView rvMultiNorriTia) {
        this.rootView = rootView;
        this.bMultiNorriTiaContinue = bMultiNorriTiaContinue;
        this.root = root;
        this.rvMultiNorriTia = rvMultiNorriTia;
    }

    public static FragmentNorriTiaBinding inflate(LayoutInflater inflater) {
        // The cast throws if the held function returns any other ViewBinding type.
        return (FragmentNorriTiaBinding) NorriTiaBindingInflater.inflater.invoke(inflater);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
