package app.modules.event;

import com.allevan.event.activity.ActivityDetailLayoutData;
import com.allevan.lorroren.tags.DisplayableTag;

import descriptors.e_2;

public final class ActivityDetailLayoutSerializerFactory implements wr.a_2 {
    @Override
    public final Object a() {
        ActivityDetailLayoutData.Companion companion = ActivityDetailLayoutData.Companion;
        // This factory has no variant and always builds the DisplayableTag wrapper.
        return new e_2<>(DisplayableTag.$serializer.INSTANCE);
    }
}
