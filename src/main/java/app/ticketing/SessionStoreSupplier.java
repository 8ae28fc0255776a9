package app.ticketing;

import android.content.Context;

public final class SessionStoreSupplier implements wr.a_2 {
    public final int caseId;
    public final Object target;

    public SessionStoreSupplier(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Case 0 resets the login flow to e-mail entry; any other case expects target to be a Context
     * and passes the session data store name to c7.b_2.c.
     */
    @Override
    public final Object a() {
        switch (this.caseId) {
            case 0:
                ((LoginViewModel) this.target).showStep(LoginViewModel.LoginStep.ENTER_EMAIL);
                return ir.e0_2.a;
            default:
                return c7.b_2.c((Context) this.target, "aqs/sessionDataStore.data");
        }
    }
}
