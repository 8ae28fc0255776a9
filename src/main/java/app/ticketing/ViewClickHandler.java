package app.ticketing;

public final class ViewClickHandler implements wr.l_2 {
    public final LoginViewModel loginViewModel;

    public ViewClickHandler(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    /**
     * The argument is ignored; every invocation submits the entered e-mail.
     */
    @Override
    public final Object i(Object obj) {
        this.loginViewModel.submitEmail();
        return ir.e0_2.a;
    }
}
