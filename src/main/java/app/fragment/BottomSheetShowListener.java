/*
 * Show listener for a bottom sheet dialog that, once the dialog appears, opens the sheet fully and
 * makes it skip the collapsed state.
 */
package app.fragment;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.allevan.pax.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
  @Override
  public final void onShow(final DialogInterface dialogInterface) {
    BottomSheetFragment.Companion companion = BottomSheetFragment.Companion;
    Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
    FrameLayout layout = (FrameLayout) ((BottomSheetDialog) dialogInterface)
        .findViewById(R.id.design_bottom_sheet);
    // Without the design_bottom_sheet container the listener changes nothing; the cast above still
    // fails for a dialog that is not a BottomSheetDialog.
    if (layout != null) {
      BottomSheetBehavior behavior = BottomSheetBehavior.from(layout);
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      behavior.setSkipCollapsed(true);
    }
  }

}
