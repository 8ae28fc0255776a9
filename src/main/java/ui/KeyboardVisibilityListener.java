package ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.WeakHashMap;

import y3.d0_2;
import y3.m0_2;
import y3.v0_2;

/**
 * Reports soft keyboard changes to the callbacks only on a transition. Repeated layout passes with
 * an unchanged state call nothing.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Window window;
    public final TransferTables.Callbacks callbacks;
    public final TransferTables state;

    public KeyboardVisibilityListener(
            Window window,
            TransferTables state,
            TransferTables.Callbacks callbacks
    ) {
        this.window = window;
        this.state = state;
        this.callbacks = callbacks;
    }

    @Override public final void onGlobalLayout() {
        View view = window.getDecorView();
        WeakHashMap<View, m0_2> viewAnimators = d0_2.a;
        // Null insets count as hidden, so onKeyboardHidden fires if state.visible was true.
        v0_2 insets = d0_2.e_2.a(view);

        // inset type 8 is the IME (soft keyboard)
        boolean isVisible = insets != null && insets.a.q(8);

        // state.visible is set before the callback runs. A layout pass started by the callback
        // then sees the new state and does not fire again.
        if (state.visible != isVisible) {
            state.visible = isVisible;

            // perform any action for the visibility change
            if (isVisible) {
                callbacks.onKeyboardShown();
            } else {
                callbacks.onKeyboardHidden();
            }
        }
    }

}
