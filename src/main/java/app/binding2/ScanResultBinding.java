/*
 * Groups the views of a scan result screen under a ConstraintLayout root: back and close buttons,
 * an action button, a ViewSwitcher, and three nested holders for the scanner, a leap item and the
 * details tables. It implements b6.a_2 rather than ViewBinding, overriding its getRoot, and is
 * filled only through the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;

import b6.a_2;

public final class ScanResultBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested bindings keep their own roots, so scannerLayout.getRoot() returns the scanner's
   * ConstraintLayout, not this screen's.
   */
  @NonNull
  public final ScannerBinding scannerLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final NavigateBackButton backButton;

  @NonNull
  public final NavigateCloseButton closeButton;

  @NonNull
  public final LeapItemBinding leapItem;

  @NonNull
  public final TransferTables details;

  @NonNull
  public final ViewSwitcher switcher;

  public ScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScannerBinding scannerLayout, @NonNull MaterialButton button,
      @NonNull NavigateBackButton backButton, @NonNull NavigateCloseButton closeButton,
      @NonNull LeapItemBinding leapItem, @NonNull TransferTables details,
      @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.scannerLayout = scannerLayout;
    this.button = button;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.leapItem = leapItem;
    this.details = details;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
