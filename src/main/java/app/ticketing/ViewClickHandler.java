/*
 * A one-argument Kotlin function that ignores its argument, submits the e-mail through the
 * LoginViewModel and returns Unit.
 */
package app.ticketing;

public final class ViewClickHandler implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final LoginViewModel loginViewModel;

    public ViewClickHandler(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        this.loginViewModel.submitEmail();
        return kotlin.Unit.INSTANCE;
    }
}
