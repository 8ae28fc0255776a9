/*
 * Holds typed references to the views of a barcode screen: a card with title, subtitle, barcode,
 * hint and footer texts, a divider, and back and close buttons. inflate creates the tree with no
 * parent, fetches each child by id and hands them all to the constructor in one call. getRoot
 * exposes the FrameLayout so a caller can place it on screen.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.lorroren.ui.BarcodeView;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;

import com.allevan.pax.R;

import androidx.viewbinding.ViewBinding;

public final class BarcodeScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final NavigateBackButton backButton;

  @NonNull
  public final NavigateCloseButton closeButton;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final BarcodeView barcode;

  @NonNull
  public final MaterialTextView hint;

  @NonNull
  public final MaterialTextView footer;

  public BarcodeScreenBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card,
      @NonNull View divider, @NonNull MaterialTextView title,
      @NonNull NavigateBackButton backButton, @NonNull NavigateCloseButton closeButton,
      @NonNull MaterialTextView subtitle, @NonNull BarcodeView barcode,
      @NonNull MaterialTextView hint, @NonNull MaterialTextView footer) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.title = title;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.subtitle = subtitle;
    this.barcode = barcode;
    this.hint = hint;
    this.footer = footer;
  }

  /** Inflates layout/event_pass_fragment and binds its views. */
  @NonNull
  public static BarcodeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from one. The cast requires the layout's
    // root element to be a FrameLayout, or a ClassCastException is thrown.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.event_pass_fragment, null, false);
    // Each findViewById result is cast to the type of the constructor parameter it fills, so a
    // view of another class under one of these ids fails here with ClassCastException. The
    // arguments must stay in the constructor's order.
    return new BarcodeScreenBinding(root, root.findViewById(R.id.card), root.findViewById(R.id.divider),
        root.findViewById(R.id.title), root.findViewById(R.id.backButton), root.findViewById(R.id.closeButton),
        root.findViewById(R.id.subtitle), root.findViewById(R.id.barcode), root.findViewById(R.id.hint),
        root.findViewById(R.id.footer));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
