package app.screens2;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import functions.Consumer;

import lang.Unit;

import reflect.KPropertyRef;

import runtime.Intrinsics;

public final class HideButtonClickListener implements Consumer {
    public final StateOwner owner;
    public final MaterialButton button;

    public HideButtonClickListener(StateOwner owner, MaterialButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final Object invoke(Object argument) {
        View view = (View) argument;
        KPropertyRef<Object>[] properties = StateOwner.PROPERTIES;
        Intrinsics.checkNotNullParameter(view, "it");
        // The sheet is hidden first, then the clicked button. 8 is View.GONE, so the button also
        // gives up its layout space.
        owner.hideSheet();
        button.setVisibility(8);
        return Unit.INSTANCE;
    }
}
