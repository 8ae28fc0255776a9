/*
 * Returns, on each invoke, a new ArrayListSerializer whose elements use the event time interval
 * serializer. The reminders companion is read first.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import com.allevan.event.recipe.EventConfiguration;

import kotlinx.serialization.internal.ArrayListSerializer;

public final class ReminderIntervalSerializerProvider implements Function0 {
    @Override
    public final Object invoke() {
        EventConfiguration.Reminders.Companion companion = EventConfiguration.Reminders.Companion;
        return new ArrayListSerializer(EventConfiguration.TimeInterval.Companion.serializer());
    }
}
