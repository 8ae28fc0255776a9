/*
 * Holds a LeapButtonView root and a LeapButton, stored as passed; getRoot returns the
 * LeapButtonView, not the button.
 */
package app.ui.bindings;

import android.view.View;

import com.allevan.lorroren.ui.views.LeapButton;

import leapbutton.LeapButtonView;

public final class LeapButtonBinding implements b6.a_2 {
    public final LeapButtonView root;
    public final LeapButton button;

    public LeapButtonBinding(LeapButtonView leapButtonView, LeapButton leapButton) {
        this.root = leapButtonView;
        this.button = leapButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
