package schedule.providers;

import com.allevan.event.scheduleItem.content.ContentScheduleItem;
import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailLayoutData;
import com.allevan.lorroren.tags.DisplayableTag;

import descriptors.e_2;
import descriptors.w1_2;

/**
 * Chooses its value by variant. 0 takes the first branch; every other value, negatives included,
 * takes the default.
 */
public final class ScheduleItemSerializerProvider implements wr.a_2 {

    public final int variant;

    public ScheduleItemSerializerProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                ContentScheduleItem.Companion companion = ContentScheduleItem.Companion;
                // Wraps w1_2.a in a new e_2 on each call.
                return new e_2(w1_2.a);
            default:
                ScheduleItemDetailLayoutData.Companion companion2 = ScheduleItemDetailLayoutData.Companion;
                // Wraps the DisplayableTag serializer in a new e_2.
                return new e_2(DisplayableTag.$serializer.INSTANCE);
        }
    }
}
