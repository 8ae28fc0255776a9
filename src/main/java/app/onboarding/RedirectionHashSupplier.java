/*
 * Supplies the RedirectionHash stored in the fragment's onboardingContext. When the context holds
 * none, it builds a RedirectionHash for OnboardingFeature.featureKey with a null second argument.
 */
package app.onboarding;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.onboarding.OnboardingContext;
import app.onboarding2.OnboardingFeature;
import functions.Supplier;
import runtime.Intrinsics;

public final class RedirectionHashSupplier implements Supplier {
    public final OnboardingFragment fragment;

    public RedirectionHashSupplier(OnboardingFragment onboardingFragment) {
        this.fragment = onboardingFragment;
    }

    @Override
    public final Object get() {
        return invoke();
    }

    /**
     * The context is read on each call, so the result follows later assignments to the fragment's
     * field. While the field is still null, this takes the uninitialized-property exception path
     * instead of returning.
     */
    private final RedirectionHash invoke() {
        OnboardingContext onboardingContext = this.fragment.onboardingContext;
        if (onboardingContext != null) {
            RedirectionHash redirectionHash = onboardingContext.redirectionHash;
            if (redirectionHash == null) {
                // fall back to the onboarding feature itself
                FeatureKey featureKey = OnboardingFeature.featureKey;
                redirectionHash = new RedirectionHash(featureKey, null);
            }
            return redirectionHash;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onboardingContext");
        throw null;
    }
}
