/*
 * Supplies one of two list serializers, chosen by the variant fixed at construction: 0 yields a
 * serializer for a list of strings, and any other value yields one for a list of DisplayableTag.
 */
package schedule.providers;

import com.allevan.event.scheduleItem.content.ContentScheduleItem;
import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailLayoutData;
import com.allevan.lorroren.tags.DisplayableTag;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;

public final class ScheduleItemSerializerProvider implements kotlin.jvm.functions.Function0<Object> {

    /**
     * Only 0 selects the string-list serializer; every other value, negative ones included, takes
     * the default branch.
     */
    public final int variant;

    public ScheduleItemSerializerProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ContentScheduleItem.Companion companion = ContentScheduleItem.Companion;
                // A new serializer is built on each call rather than cached.
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            default:
                ScheduleItemDetailLayoutData.Companion companion2 = ScheduleItemDetailLayoutData.Companion;
                return BuiltinSerializersKt.ListSerializer(DisplayableTag.Companion.serializer());
        }
    }
}
