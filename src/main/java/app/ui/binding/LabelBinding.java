/*
 * Keeps a ConstraintLayout root and its MaterialTextView title exactly as the caller passes them;
 * getRoot returns that ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class LabelBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final MaterialTextView title;

   public LabelBinding(ConstraintLayout root, MaterialTextView title) {
      this.root = root;
      this.title = title;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
