/*
 * Click callback that dismisses the bottom sheet given at construction. The clicked view is only
 * null-checked, so every non-null view triggers the same dismissal.
 */
package app.sheet.bindings;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class DismissSheetClickListener implements Function1 {
    public final BottomSheetDialogFragment sheet;

    public DismissSheetClickListener(final BottomSheetDialogFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(final Object o) {
        final KProperty<?>[] properties = BadgesSheetFragment.delegatedProperties;
        // A null view makes checkNotNullParameter throw before dismiss is reached.
        Intrinsics.checkNotNullParameter((View)o, "it");
        this.sheet.dismiss();
        return Unit.INSTANCE;
    }
}
