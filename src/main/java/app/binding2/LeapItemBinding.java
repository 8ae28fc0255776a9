/*
 * Bundles the views of a leap list item under a ConstraintLayout root: a leap button, an icon,
 * title, subtitle and label texts, and an inner container. It has no inflate method, so a caller
 * supplies every view to the constructor, and getRoot returns that root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.lorroren.ui.views.LeapButton;

import androidx.viewbinding.ViewBinding;

public final class LeapItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LeapButton leapButton;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView label;

  /**
   * This is a second ConstraintLayout, distinct from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout container;

  public LeapItemBinding(@NonNull ConstraintLayout rootView, @NonNull LeapButton leapButton,
      @NonNull MaterialTextView title, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView subtitle, @NonNull MaterialTextView label,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.leapButton = leapButton;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.label = label;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
