/*
 * a() returns one of two values, picked by caseId. target must match the cast for its case, or a()
 * throws ClassCastException.
 */
package app.ticketing;

import com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginOnboardingLayoutData;

import app.fragment.DataFragment;

public final class CarouselCountSupplier implements wr.a_2 {
    public final int caseId;
    public final Object target;

    public CarouselCountSupplier(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (this.caseId) {
            case 0: {
                // Case 0 needs a LoginViewModel whose layout data is
                // CalrerelLoginOnboardingLayoutData, and returns that data's content value.
                DataFragment fragment = (LoginViewModel) this.target;
                return ((CalrerelLoginOnboardingLayoutData) fragment.getLayoutData()).content.value;
            }
            default:
                // Any other caseId returns the carousel's image count boxed as an Integer, so an
                // empty list gives 0.
                return ((FullWidthImageCarouselWidgetParameters) this.target).images.size();
        }
    }
}
