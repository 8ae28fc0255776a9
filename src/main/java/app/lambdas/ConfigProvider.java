/*
 * Supplier that picks its result from the kind set at construction. Kinds 0 and 1 return shared
 * default objects, and kind 2 builds a list serializer for DisplayableTag. Any other kind resolves
 * a headline text style through the service locator.
 */
package app.lambdas;

import com.allevan.event.scheduleItem.ui.timeline.TimelineScreen;
import com.allevan.lorroren.tags.DisplayableTag;
import com.allevan.lorroren.textstyle.subsystem.TextStyleKeys;
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem;
import com.allevan.maps.locationdetail.LocationDetailData;

public final class ConfigProvider implements functions.Supplier {
    public final int kind;

    public ConfigProvider(int i) {
        this.kind = i;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return providers.DefaultProvider.INSTANCE;
            case 1:
                return serializers.SerializerDefaults.DEFAULT;
            case 2:
                // Reading the companion does not change the returned value; a new serializer is
                // built on each call rather than cached.
                LocationDetailData.Companion companion = LocationDetailData.Companion;
                return new collections.ElementListSerializer<>(DisplayableTag.$serializer.INSTANCE);
            default:
                // Runs for kind 3 and any other value, reading the current service locator at call
                // time rather than at construction.
                TextStyleSubsystem subsystem = services.ServiceLocator.current.lorroRen.textStyles;
                return subsystem.resolveTextStyle("title", TextStyleKeys.Level.headlineM).textStyle;
        }
    }

    /**
     * This constructor always selects kind 3, the text-style branch.
     */
    public ConfigProvider(TimelineScreen screen) {
        this.kind = 3;
    }
}
