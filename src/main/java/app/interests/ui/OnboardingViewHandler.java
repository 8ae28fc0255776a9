/*
 * Serves two uses chosen by index. Index 0 treats target as an InterestState and writes its
 * selected flag under key z_2.E on the h0_2 argument. Any other index treats target as an
 * AdOnboardingFragment and handles a click. The caller must pair each index with the matching
 * target type, or a cast throws ClassCastException.
 */
package app.interests.ui;

import analytics.AnalyticsTracker;

import app.interests.InterestState;
import app.menu.AdOnboardingFragment;
import app.navigation.RouteNavigator;

import com.allevan.lorroren.onboarding.ads.AdOnboardingLayoutData;

import i2.g0_2;
import i2.h0_2;
import i2.z_2;

import ir.e0_2;

public final class OnboardingViewHandler implements wr.l_2 {
    public final int index;
    public final Object target;

    public OnboardingViewHandler(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object i(Object o) {
        int index = this.index;
        Object target = this.target;
        switch (index) {
            case 0:
                {
                    // Marks the interest as selected in the semantics tree.
                    InterestState item = (InterestState) target;
                    h0_2 receiver = (h0_2) o;
                    boolean selected = item.selected;
                    g0_2 key = z_2.E;
                    receiver.e(key, selected);
                    return e0_2.a;
                }
            default:
                {
                    // Every index other than 0 lands here, so a target that is not an
                    // AdOnboardingFragment fails at this cast.
                    AdOnboardingFragment screen = (AdOnboardingFragment) target;
                    ((AnalyticsTracker) screen.analyticsTracker.getValue()).track(screen.new ClickEvent());
                    // The click event has already been tracked at this point, so it is recorded
                    // even when actionLink turns out to be null.
                    String actionLink = ((AdOnboardingLayoutData) screen.getData()).actionLink;
                    // With a null actionLink nothing else happens: there is no navigation and no
                    // reportClosed call.
                    if (actionLink != null) {
                        ((RouteNavigator) screen.navigator.getValue()).openPath(actionLink, null);
                        // reportClosed runs only after openPath has been called with the link.
                        screen.reportClosed();
                    }
                    return e0_2.a;
                }
        }
    }
}
