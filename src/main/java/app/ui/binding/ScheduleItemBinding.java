/*
 * Binds a schedule item row from an existing view: bind looks up its children by ID, binds the
 * nested stage view through StageBinding.bind, and wraps them with the root, failing on the first
 * missing child.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.pax.R;

public final class ScheduleItemBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final AppCompatImageView addRemove;
   public final AppCompatImageView icon;
   public final StageBinding stage;
   public final MaterialTextView dayText;
   public final MaterialTextView timeText;

   public ScheduleItemBinding(ConstraintLayout root, AppCompatImageView addRemove, AppCompatImageView icon, StageBinding stage, MaterialTextView dayText, MaterialTextView timeText) {
      this.root = root;
      this.addRemove = addRemove;
      this.icon = icon;
      this.stage = stage;
      this.dayText = dayText;
      this.timeText = timeText;
   }

   /**
    * Lookups run in a fixed order (add/remove, icon, stage, day, time) and stop at the first null;
    * that ID is then turned into its full resource name for the exception message.
    */
   public static ScheduleItemBinding bind(View view) {
      int missingId;
      AppCompatImageView addRemove = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.scheduleItemAddRemove);
      if(addRemove != null) {
         AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.scheduleItemIv);
         if(icon != null) {
            View stageView = ViewBindings.findChildViewById(view, R.id.scheduleItemStage);
            if(stageView != null) {
               // StageBinding.bind can itself throw for a child missing inside the stage view,
               // before the day and time lookups run.
               StageBinding stage = StageBinding.bind(stageView);
               MaterialTextView dayText = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.scheduleItemTvDayOfEvent);
               if(dayText != null) {
                  MaterialTextView timeText = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.scheduleItemTvTimeOfEvent);
                  if(timeText != null) {
                     // The root is cast to ConstraintLayout, so a view of another type throws
                     // ClassCastException even when every child is present.
                     return new ScheduleItemBinding((ConstraintLayout)view, addRemove, icon, stage, dayText, timeText);
                  }

                  missingId = R.id.scheduleItemTvTimeOfEvent;
               } else {
                  missingId = R.id.scheduleItemTvDayOfEvent;
               }
            } else {
               missingId = R.id.scheduleItemStage;
            }
         } else {
            missingId = R.id.scheduleItemIv;
         }
      } else {
         missingId = R.id.scheduleItemAddRemove;
      }

      // For example, if the icon is found but the stage is not, missingId is scheduleItemStage and
      // the message ends with that ID's package-qualified resource name.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
