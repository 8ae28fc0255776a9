/*
 * Turns the badges_item layout into a typed holder for its card root, image and title. inflate
 * builds the view tree without attaching it and looks up each child by id in turn. It returns a
 * binding only when both children are found; otherwise it throws a NullPointerException naming the
 * first id that was missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.pax.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BadgesItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialTextView title;

  public BadgesItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView image, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false leaves the view unattached, so parent only supplies layout params and the
    // caller adds the root itself.
    View root = inflater.inflate(R.layout.badges_item, parent, false);
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.shapeableImageView;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.shapeableImageView);
      if (image == null) {
        break missingId;
      }

      id = com.allevan.pax.R.id.textView;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(root, com.allevan.pax.R.id.textView);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a MaterialCardView.
      return new BadgesItemBinding((MaterialCardView) root, image, title);
    }
    // Reached only by a break. For example, a missing title leaves id at R.id.textView, and that
    // id's full resource name goes into the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
