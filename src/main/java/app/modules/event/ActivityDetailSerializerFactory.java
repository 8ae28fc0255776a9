package app.modules.event;

import com.allevan.event.activity.ActivityDetailData;
import com.allevan.lorroren.tags.DisplayableTag;

import app.content2.ViewUtils;

import descriptors.e_2;

public final class ActivityDetailSerializerFactory implements wr.a_2 {
    public final int variant;

    public ActivityDetailSerializerFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object a() {
        switch (variant) {
            case 0:
                {
                    ActivityDetailData.Companion companion = ActivityDetailData.Companion;
                    return new e_2<>(DisplayableTag.$serializer.INSTANCE);
                }
            default:
                // Any variant other than 0 returns the result of ViewUtils.dpToPx(2), not a
                // serializer.
                return ViewUtils.dpToPx(2);
        }
    }
}
