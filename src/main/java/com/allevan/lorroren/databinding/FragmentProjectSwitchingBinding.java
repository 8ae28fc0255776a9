/*
 * Exposes the project switching screen's root, label and progress bar as fields. Instances come
 * from the public constructor or from inflate, which hands the work to the inflater held by
 * ProjectSwitchingBindingInflater's companion.
 */
package com.allevan.lorroren.databinding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.norritia.ProjectSwitchingBindingInflater;

/** View binding of layout/fragment_project_switching: the label and the progress bar of a switch. */
public final class FragmentProjectSwitchingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView projectSwitchingLabelView;
    public final ProgressBar projectSwitchingProgressBar;

    public FragmentProjectSwitchingBinding(ConstraintLayout root, TextView projectSwitchingLabelView, ProgressBar projectSwitchingProgressBar) {
        this.root = root;
        this.projectSwitchingLabelView = projectSwitchingLabelView;
        this.projectSwitchingProgressBar = projectSwitchingProgressBar;
    }

    public static FragmentProjectSwitchingBinding inflate(LayoutInflater inflater) {
        // Returns whatever that inflater builds from the given LayoutInflater; unlike the other
        // bindings here, this class inflates no layout itself.
        return ProjectSwitchingBindingInflater.Companion.getINFLATER().invoke(inflater);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
