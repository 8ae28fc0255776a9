/*
 * Holds a FilterOptionView root with a CheckBox and a label MaterialTextView, stored as passed;
 * getRoot returns the FilterOptionView, and nothing here finds or checks the views.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.textview.MaterialTextView;

import app.ui2.FilterOptionView;

public final class CheckableRowBinding implements b6.a_2 {
    public final FilterOptionView root;
    public final CheckBox checkBox;
    public final MaterialTextView labelText;

    public CheckableRowBinding(FilterOptionView filterOptionView, CheckBox checkBox2, MaterialTextView materialTextView) {
        this.root = filterOptionView;
        this.checkBox = checkBox2;
        this.labelText = materialTextView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
