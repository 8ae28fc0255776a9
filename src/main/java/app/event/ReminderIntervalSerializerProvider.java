package app.event;

import app.functions.Supplier;
import com.allevan.event.recipe.EventConfiguration;

import descriptors.ListSerializer;

public final class ReminderIntervalSerializerProvider implements Supplier {
    @Override
    public final Object get() {
        // Reading the companion forces Reminders to initialize, and the result serializes a list
        // of TimeInterval.
        EventConfiguration.Reminders.Companion companion = EventConfiguration.Reminders.Companion;
        return new ListSerializer(EventConfiguration.TimeInterval.$serializer.INSTANCE);
    }
}
