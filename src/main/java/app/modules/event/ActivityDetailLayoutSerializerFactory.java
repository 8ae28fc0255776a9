/*
 * Zero-argument factory that returns a kotlinx.serialization list serializer whose element
 * serializer is DisplayableTag's.
 */
package app.modules.event;

import com.allevan.event.activity.ActivityDetailLayoutData;
import com.allevan.lorroren.tags.DisplayableTag;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ActivityDetailLayoutSerializerFactory implements kotlin.jvm.functions.Function0<Object> {
    @Override
    public final Object invoke() {
        ActivityDetailLayoutData.Companion companion = ActivityDetailLayoutData.Companion;
        return BuiltinSerializersKt.ListSerializer(DisplayableTag.Companion.serializer());
    }
}
