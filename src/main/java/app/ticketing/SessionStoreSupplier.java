/*
 * invoke() acts by caseId. Case 0 shows ENTER_EMAIL on a LoginViewModel target and returns Unit;
 * any other case treats target as a Context.
 */
package app.ticketing;

import android.content.Context;

public final class SessionStoreSupplier implements kotlin.jvm.functions.Function0 {
    public final int caseId;
    public final Object target;

    public SessionStoreSupplier(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                ((LoginViewModel) this.target).showStep(LoginViewModel.LoginStep.ENTER_EMAIL);
                return kotlin.Unit.INSTANCE;
            default:
                // This returns the session DataStore's File, which dataStoreFile places under the
                // app's files/datastore directory.
                return androidx.datastore.DataStoreFile.dataStoreFile((Context) this.target, "aqs/sessionDataStore.data");
        }
    }
}
