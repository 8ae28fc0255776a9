/*
 * Watches global layout passes to detect when the soft keyboard appears or disappears. On each
 * pass it reads the decor view's root window insets, compares IME visibility with the shared
 * state.visible flag, and calls onKeyboardShown or onKeyboardHidden only when the flag flips.
 */
package ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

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
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);

        // inset type 8 is the IME (soft keyboard)
        boolean isVisible = insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());

        // The check against the stored flag prevents repeat callbacks. Example: state.visible is
        // false and the IME shows, so the flag is set to true and onKeyboardShown runs; later
        // passes with the keyboard still shown do nothing. Null insets count as hidden.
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
