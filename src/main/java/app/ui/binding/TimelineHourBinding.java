/*
 * Inflates the timeline hour layout, whose root is itself a TextView, so root and hourText hold
 * the same view; a null inflate result throws NullPointerException with the message "rootView".
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.allevan.pax.R;

public final class TimelineHourBinding implements ViewBinding {
   public final TextView root;
   public final TextView hourText;

   public TimelineHourBinding(TextView root, TextView hourText) {
      this.root = root;
      this.hourText = hourText;
   }

   public static TimelineHourBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.timeline_hour_view, parent, false);
      if(view != null) {
         // No child lookup is needed because the text view is the whole layout.
         TextView textView = (TextView)view;
         return new TimelineHourBinding(textView, textView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
