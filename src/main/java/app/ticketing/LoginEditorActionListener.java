/*
 * Submits the e-mail through the LoginViewModel when the keyboard's Done action fires.
 */
package app.ticketing;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginViewModel loginViewModel;

    public LoginEditorActionListener(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other action ids, such as Next or a hardware Enter key, do nothing here.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.loginViewModel.submitEmail();
        }
        // Returning false leaves the event unconsumed, so the TextView's own Done handling, such
        // as hiding the keyboard, still runs.
        return false;
    }
}
