/*
 * a() returns, by caseId: the LoginViewModel session (0), a new DeferredCommandKey (1), the
 * default primary main color (2), or, for any other case, an mv.e_2 built around the
 * OnboardingPageInfo serializer.
 */
package app.ticketing;

import com.allevan.core.deferredcommand.DeferredCommandKey;
import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo;

public final class SessionSupplier implements wr.a_2 {
    public final int caseId;

    public SessionSupplier(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object a() {
        switch (this.caseId) {
            case 0:
                return LoginViewModel.getSession();
            case 1:
                // Each call builds a fresh key, so two calls return distinct instances.
                return new DeferredCommandKey();
            case 2:
                return ColorScope.DefaultColorsProvider.defaultColors().primary.main;
            default:
                return new mv.e_2<>(OnboardingPageInfo.$serializer.INSTANCE);
        }
    }
}
