package databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the layout datepicker_button: the card (its root) and the two lines of a day picker button.
 */
public final class DatepickerButtonBinding implements ViewBinding {
   public final MaterialCardView root;
   public final CheckedTextView bottomLine;
   public final MaterialCardView card;
   public final CheckedTextView topLine;

   public DatepickerButtonBinding(MaterialCardView root, CheckedTextView bottomLine, MaterialCardView card, CheckedTextView topLine) {
      this.root = root;
      this.bottomLine = bottomLine;
      this.card = card;
      this.topLine = topLine;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
