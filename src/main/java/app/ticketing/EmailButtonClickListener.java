/*
 * Click listener that moves the given LoginViewModel to the ENTER_EMAIL step whichever view was
 * clicked; the view argument is ignored.
 */
package app.ticketing;

import android.view.View;

public final class EmailButtonClickListener implements View.OnClickListener {
    public final LoginViewModel loginViewModel;

    public EmailButtonClickListener(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.loginViewModel.showStep(LoginViewModel.LoginStep.ENTER_EMAIL);
    }
}
