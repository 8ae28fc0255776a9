/*
 * Holds two LeapButton views with no separate container; getRoot returns the primary button
 * itself, not a parent of both.
 */
package app.ui.binding;

import android.view.View;

import com.allevan.lorroren.ui.views.LeapButton;

import androidx.viewbinding.ViewBinding;

public final class LeapButtonPairBinding implements ViewBinding {
   public final LeapButton primaryButton;
   public final LeapButton secondaryButton;

   public LeapButtonPairBinding(LeapButton primaryButton, LeapButton secondaryButton) {
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
   }

   @Override
   public final View getRoot() {
      return this.primaryButton;
   }
}
