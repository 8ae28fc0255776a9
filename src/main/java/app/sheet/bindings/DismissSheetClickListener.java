package app.sheet.bindings;

import android.view.View;

import core.Unit;

import functions.Consumer;

import jvm.Intrinsics;

import reflection.PropertyReference;

public final class DismissSheetClickListener implements Consumer {
    public final com.google.android.material.bottomsheet.b_2 sheet;

    public DismissSheetClickListener(final com.google.android.material.bottomsheet.b_2 sheet) {
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(final Object o) {
        // Reading this field forces BadgesSheetFragment to be initialized. The clicked view is
        // only null-checked.
        final PropertyReference<Object>[] properties = BadgesSheetFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter((View)o, "it");
        this.sheet.dismiss();
        return Unit.INSTANCE;
    }
}
