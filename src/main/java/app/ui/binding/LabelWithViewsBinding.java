/*
 * Keeps a ConstraintLayout root and a MaterialTextView title for a layout that also has two other
 * views.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class LabelWithViewsBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final MaterialTextView title;

   /**
    * The two extra views passed in are not stored, so only root and title can be reached through
    * this binding.
    */
   public LabelWithViewsBinding(ConstraintLayout root, View firstView, View secondView, MaterialTextView title) {
      this.root = root;
      this.title = title;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
