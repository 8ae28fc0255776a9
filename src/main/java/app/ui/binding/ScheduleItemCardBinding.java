/*
 * Inflates the schedule item card layout and builds a binding whose card and cardRoot are the same
 * inflated MaterialCardView, with a nested ScheduleItemBinding for the item view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.pax.R;

public final class ScheduleItemCardBinding implements ViewBinding {
   public final MaterialCardView card;
   public final MaterialCardView cardRoot;
   public final MaterialTextView title;
   public final ScheduleItemBinding itemView;

   public ScheduleItemCardBinding(MaterialCardView card, MaterialCardView cardRoot, MaterialTextView title, ScheduleItemBinding itemView) {
      this.card = card;
      this.cardRoot = cardRoot;
      this.title = title;
      this.itemView = itemView;
   }

   public static ScheduleItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Passing false keeps the new view detached, with parent only supplying layout parameters;
      // the caller must add the view itself.
      View view = inflater.inflate(R.layout.schedule_item_cardview, parent, false);
      MaterialCardView card = (MaterialCardView)view;
      int missingId;
      // The background LinearLayout is only checked for presence and is not stored in the binding.
      if((LinearLayout)ViewBindings.findChildViewById(view, R.id.schedule_item_cardview_background) != null) {
         MaterialTextView title = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.schedule_item_cardview_title);
         if(title != null) {
            View itemView = ViewBindings.findChildViewById(view, R.id.schedule_item_itemview);
            if(itemView != null) {
               // ScheduleItemBinding.bind runs last and can still throw for children missing
               // inside the item view.
               return new ScheduleItemCardBinding(card, card, title, ScheduleItemBinding.bind(itemView));
            }

            missingId = R.id.schedule_item_itemview;
         } else {
            missingId = R.id.schedule_item_cardview_title;
         }
      } else {
         missingId = R.id.schedule_item_cardview_background;
      }

      // The first missing ID, in the order background, title, item view, names the view in the
      // thrown NullPointerException.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.card;
   }
}
