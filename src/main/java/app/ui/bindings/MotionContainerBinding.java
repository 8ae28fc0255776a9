/*
 * Holds a MotionLayout root and a LinearLayout container for callers that already have the
 * layout's views; getRoot returns the MotionLayout.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.lorroren.ui.views.LeapButton;

public final class MotionContainerBinding implements b6.a_2 {
    public final MotionLayout root;
    public final LinearLayout container;

    public MotionContainerBinding(MotionLayout motionLayout, LinearLayout linearLayout, MaterialTextView materialTextView, MotionLayout motionLayout2, LeapButton leapButton, RecyclerView recyclerView) {
        this.root = motionLayout;
        this.container = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
