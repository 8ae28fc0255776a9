/*
 * Returns one of four values chosen by kind. Three of them are list serializers for card items,
 * onboarding data or widget collection data, and kind 1 is a color.
 */
package app.ui.widgets;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.onboarding.ads.AdOnboardingData;
import com.allevan.lorroren.onboarding.ads.AdOnboardingPageData;
import com.allevan.lorroren.widgets.initializer.CardCollectionWidgetParameters;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;
import com.allevan.maps.locationlist.LocationListData;

import kotlinx.serialization.internal.ArrayListSerializer;

import kotlin.jvm.functions.Function0;

public final class SerializerProvider implements Function0 {
    public final int kind;

    public SerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Any kind above 2 falls into the default branch.
        switch (this.kind) {
            case 0:
                CardCollectionWidgetParameters.Companion companion = CardCollectionWidgetParameters.Companion;
                // ArrayListSerializer turns the per-item serializer into one for a whole list of
                // items.
                return new ArrayListSerializer<>(CardCollectionWidgetParameters.Item.Companion.serializer());
            case 1:
                ColorScope.Companion.getClass();
                // Returns the primary background color of the default colors, not a serializer.
                return ColorScope.Companion.defaultColors().getBackground().getPrimary();
            case 2:
                AdOnboardingPageData.Companion companion3 = AdOnboardingPageData.Companion;
                return new ArrayListSerializer<>(AdOnboardingData.Companion.serializer());
            default:
                LocationListData.Companion companion4 = LocationListData.Companion;
                // The companion read above does not affect this value; the result is a list
                // serializer for WidgetCollectionData.
                return new ArrayListSerializer<>(WidgetCollectionData.Companion.serializer());
        }
    }
}
