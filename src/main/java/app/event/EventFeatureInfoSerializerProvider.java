package app.event;

import app.functions.Supplier;
import com.allevan.core.automation.AutomationInfo;
import com.allevan.event.recipe.EventConfiguration;

import descriptors.ListSerializer;

public final class EventFeatureInfoSerializerProvider implements Supplier {
    @Override
    public final Object get() {
        // Reading the companion forces EventFeatureInfo to initialize before the AutomationInfo
        // list serializer is built.
        EventConfiguration.EventFeatureInfo.Companion companion = EventConfiguration.EventFeatureInfo.Companion;
        return new ListSerializer(AutomationInfo.$serializer.INSTANCE);
    }
}
