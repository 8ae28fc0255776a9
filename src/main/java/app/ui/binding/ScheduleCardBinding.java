/*
 * Holds the views of a schedule card under a LinearLayout root, with the card, an inner layout,
 * two image views and two text views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ScheduleCardBinding implements ViewBinding {
   public final LinearLayout root;
   public final MaterialCardView card;
   public final LinearLayout linearLayout;
   public final AppCompatImageView icon;
   public final AppCompatImageView stageIcon;
   public final MaterialTextView stageTitle;
   public final MaterialTextView stageSubtitle;

   /**
    * The card comes fifth in the parameter list but is stored second, so callers have to pass
    * views in constructor order, not field order.
    */
   public ScheduleCardBinding(LinearLayout root, LinearLayout linearLayout, AppCompatImageView icon, AppCompatImageView stageIcon, MaterialCardView card, MaterialTextView stageTitle, MaterialTextView stageSubtitle) {
      this.root = root;
      this.card = card;
      this.linearLayout = linearLayout;
      this.icon = icon;
      this.stageIcon = stageIcon;
      this.stageTitle = stageTitle;
      this.stageSubtitle = stageSubtitle;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
