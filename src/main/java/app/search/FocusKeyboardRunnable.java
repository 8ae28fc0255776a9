/*
 * Puts focus on the given text field, then asks the system input method manager to show the soft
 * keyboard for that field.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;

public final class FocusKeyboardRunnable implements Runnable {
    public final TextInputEditText owner;

    public FocusKeyboardRunnable(TextInputEditText owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        kotlin.reflect.KProperty<?>[] properties = SearchFragment.delegatedProperties;
        View field = owner;
        // Focus is requested first because showSoftInput acts on the view that currently has
        // focus.
        field.requestFocus();
        Context context = field.getContext();

        InputMethodManager manager = null;
        Object systemService = null;
        if (context != null) {
            // "input_method" is the Context.INPUT_METHOD_SERVICE name.
            systemService = context.getSystemService("input_method");
        }

        // A null context or a service of another type leaves manager null, and the keyboard
        // request is then skipped.
        if (systemService instanceof InputMethodManager) {
            manager = (InputMethodManager) systemService;
        }

        if (manager != null) {
            manager.showSoftInput(field, 1);
        }
    }
}
