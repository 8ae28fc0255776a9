/*
 * Reports a key as handled only on the back key's down action, so its up event and all other keys
 * pass on to the view.
 */
package app.norritia;

import android.view.KeyEvent;
import android.view.View;

import kotlin.reflect.KProperty;

public final class BackKeyListener implements View.OnKeyListener {
    // Consumes the back key press
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        KProperty<?>[] delegatedProperties = NorriTiaFragment.DELEGATED_PROPERTIES;
        // The matching ACTION_UP returns false.
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK;
    }
}
