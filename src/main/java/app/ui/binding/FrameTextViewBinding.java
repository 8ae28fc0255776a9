/*
 * Pairs a FrameLayout root with a plain TextView title; no lookup happens here, so the caller must
 * find both views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTextViewBinding implements ViewBinding {
   public final FrameLayout root;
   public final TextView title;

   public FrameTextViewBinding(FrameLayout root, TextView title) {
      this.root = root;
      this.title = title;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
