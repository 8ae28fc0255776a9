package app.ticketing;

public final class EnterEmailAction implements wr.a_2 {
    public final LoginViewModel loginViewModel;

    public EnterEmailAction(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    /**
     * Switches the login flow back to e-mail entry without checking the current step.
     */
    @Override
    public final Object a() {
        this.loginViewModel.showStep(LoginViewModel.LoginStep.ENTER_EMAIL);
        return ir.e0_2.a;
    }
}
