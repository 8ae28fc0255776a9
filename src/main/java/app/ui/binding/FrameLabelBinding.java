/*
 * Pairs a FrameLayout root with a MaterialTextView label; getRoot hands back the frame, and the
 * label is reached through its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class FrameLabelBinding implements ViewBinding {
   public final FrameLayout root;
   public final MaterialTextView label;

   public FrameLabelBinding(FrameLayout root, MaterialTextView label) {
      this.root = root;
      this.label = label;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
