/*
 * Wraps a single LinearLayout that is both the only stored view and the value getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
   public final LinearLayout root;

   public LinearLayoutBinding(LinearLayout root) {
      this.root = root;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
