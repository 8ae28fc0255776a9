/*
 * Inflates the timeline event layout detached from parent and collects its label, schedule button
 * and subtitle into a binding rooted at the inflated ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.pax.R;

public final class TimelineEventBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final MaterialTextView label;
   public final AppCompatImageView myScheduleButton;
   public final MaterialTextView subtitle;

   public TimelineEventBinding(ConstraintLayout root, MaterialTextView label, AppCompatImageView myScheduleButton, MaterialTextView subtitle) {
      this.root = root;
      this.label = label;
      this.myScheduleButton = myScheduleButton;
      this.subtitle = subtitle;
   }

   public static TimelineEventBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.timeline_event_view, parent, false);
      // missingId is set to each ID just before its lookup, so when a lookup returns null the flow
      // falls through to the single throw with that ID already chosen.
      int missingId = R.id.timelineItemLabel;
      MaterialTextView label = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.timelineItemLabel);
      if(label != null) {
         missingId = R.id.timelineItemMyScheduleButton;
         AppCompatImageView myScheduleButton = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.timelineItemMyScheduleButton);
         if(myScheduleButton != null) {
            // For example, with label and button found but subtitle absent, missingId ends as
            // timelineItemSubtitle and the message names it.
            missingId = R.id.timelineItemSubtitle;
            MaterialTextView subtitle = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.timelineItemSubtitle);
            if(subtitle != null) {
               // The cast assumes the layout's root is a ConstraintLayout; any other root type
               // throws ClassCastException.
               return new TimelineEventBinding((ConstraintLayout)view, label, myScheduleButton, subtitle);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
