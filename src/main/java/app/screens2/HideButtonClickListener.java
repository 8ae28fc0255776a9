package app.screens2;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import fanscan.ui.FanscanFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that hides the fanscan fragment's sheet and then removes the given button from the
 * layout.
 */
public final class HideButtonClickListener implements Function1 {
    public final FanscanFragment owner;
    public final MaterialButton button;

    public HideButtonClickListener(FanscanFragment owner, MaterialButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final Object invoke(Object argument) {
        View view = (View) argument;
        KProperty<?>[] properties = FanscanFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(view, "it");
        // The sheet is hidden before the button changes, so code reacting to hideSheet still sees
        // the button visible.
        owner.hideSheet();
        // 8 is View.GONE: the button stops taking layout space, not just being drawn.
        button.setVisibility(8);
        return Unit.INSTANCE;
    }
}
