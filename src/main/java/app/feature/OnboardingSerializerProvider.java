/*
 * Returns a value chosen by the kind fixed at construction. Kind 0 gives a new list serializer
 * over onboarding page info entries. Any other kind gives the color field of the default color
 * set.
 */
package app.feature;

import app.functions.Supplier;
import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.navigation.feature.DIFeatureResolver;
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo;

import descriptors.ListSerializer;

public final class OnboardingSerializerProvider implements Supplier {
    public final int kind;

    public OnboardingSerializerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                DIFeatureResolver.OnboardingParams.Companion companion = DIFeatureResolver.OnboardingParams.Companion;
                return new ListSerializer(OnboardingPageInfo.$serializer.INSTANCE);
            default:
                ColorScope.Companion.getClass();
                // This branch returns a color value, not a serializer, so the kind the caller
                // constructs decides the type of the result.
                return ColorScope.DefaultColorsProvider.defaultColors().colorSet.color;
        }
    }
}
