/*
 * A Kotlin no-argument function that switches the LoginViewModel to ENTER_EMAIL and returns Unit,
 * so it can stand in for a lambda.
 */
package app.ticketing;

public final class EnterEmailAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final LoginViewModel loginViewModel;

    public EnterEmailAction(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    @Override
    public final kotlin.Unit invoke() {
        this.loginViewModel.showStep(LoginViewModel.LoginStep.ENTER_EMAIL);
        return kotlin.Unit.INSTANCE;
    }
}
