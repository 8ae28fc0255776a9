/*
 * Binds a stage row from an existing LinearLayout view by finding its icon, map pin and label; the
 * first one not found ends the lookup with a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.pax.R;

public final class StageBinding implements ViewBinding {
   public final LinearLayout root;
   public final AppCompatImageView icon;
   public final AppCompatImageView mapPin;
   public final MaterialTextView label;

   public StageBinding(LinearLayout root, AppCompatImageView icon, AppCompatImageView mapPin, MaterialTextView label) {
      this.root = root;
      this.icon = icon;
      this.mapPin = mapPin;
      this.label = label;
   }

   /**
    * ScheduleItemBinding.bind also calls this for its nested stage view, so a missing child here
    * surfaces from that call too.
    */
   public static StageBinding bind(View view) {
      int missingId;
      AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.stage_iv);
      if(icon != null) {
         AppCompatImageView mapPin = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.stage_map_pin);
         if(mapPin != null) {
            MaterialTextView label = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.stage_tv);
            if(label != null) {
               // The view is cast to LinearLayout, so a root of another type throws
               // ClassCastException.
               return new StageBinding((LinearLayout)view, icon, mapPin, label);
            }

            missingId = R.id.stage_tv;
         } else {
            missingId = R.id.stage_map_pin;
         }
      } else {
         missingId = R.id.stage_iv;
      }

      // getResourceName gives the package-qualified name, for example one ending in "id/stage_tv"
      // when only the label is missing.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
