/*
 * Returns, on each invoke, the result of ListSerializer over the automation info serializer. The
 * event feature info companion is read before that call.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import com.allevan.core.automation.AutomationInfo;
import com.allevan.event.recipe.EventConfiguration;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class EventFeatureInfoSerializerProvider implements Function0<Object> {
    @Override
    public final Object invoke() {
        EventConfiguration.EventFeatureInfo.Companion companion = EventConfiguration.EventFeatureInfo.Companion;
        return BuiltinSerializersKt.ListSerializer(AutomationInfo.Companion.serializer());
    }
}
