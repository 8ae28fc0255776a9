/*
 * a() runs one of two startup actions by caseId and returns ir.e0_2.a in both. Case 0 reads the
 * stored session map and sends a LoginViewModel to ENTER_EMAIL or EMAIL_SENT. Any other case
 * starts LogoutFragment's StateCollector through t1_2.d. target must be a LoginViewModel for case
 * 0 and a LogoutFragment otherwise.
 */
package app.ticketing;

import androidx.lifecycle.s_2;

import analytics2.t1_2;

import java.util.Map;

import app.fragment.DataFragment;

import logout.ui.LogoutFragment;

import sessionstore.SessionRepository;

public final class StartupAction implements wr.a_2 {
    public final int caseId;
    public final DataFragment target;

    public StartupAction(DataFragment target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (this.caseId) {
            case 0: {
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                // The sessionStore value must be a SessionRepository, and the chain's result must
                // be a Map, or the casts fail.
                Map<String, String> map = (Map) c7.b_2.d(((SessionRepository) loginViewModel.sessionStore.getValue()).dataStore).h().a();
                // A stored calrerel entry means the e-mail was already sent.
                if (map.get("calrerel") == null) {
                    // A missing key and a key mapped to null both land here.
                    loginViewModel.showStep(LoginViewModel.LoginStep.ENTER_EMAIL);
                } else {
                    loginViewModel.showStep(LoginViewModel.LoginStep.EMAIL_SENT);
                }
                return ir.e0_2.a;
            }
            default: {
                LogoutFragment logoutFragment = (LogoutFragment) this.target;
                t1_2.d(s_2.j(logoutFragment.L()), null, null, new LogoutFragment.StateCollector(logoutFragment, null), 3);
                return ir.e0_2.a;
            }
        }
    }
}
