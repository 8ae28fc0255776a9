/*
 * Supplies one of four values on each a() call, chosen by the kind fixed at construction. Kind 0
 * returns the shared l0.q_2.b value, and kind 1 creates a new tracking session from the app
 * dependency instance. Kind 2 wraps mv.w1_2.a in a new mv.e_2, and any other kind wraps the
 * DisplayableTag serializer the same way.
 */
package app.cache.filter;

import com.allevan.event.scheduleItem.content.ContentScheduleItem;
import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailData;
import com.allevan.lorroren.tags.DisplayableTag;

import dependencies.AppDependencies;
import recipe.TrackingSession;

public final class ProviderFactory implements wr.a_2 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return l0.q_2.b;
            case 1:
                return TrackingSession.create(AppDependencies.instance());
            case 2:
                ContentScheduleItem.Companion scheduleItemCompanion = ContentScheduleItem.Companion;
                return new mv.e_2<>(mv.w1_2.a);
            default:
                ScheduleItemDetailData.Companion detailDataCompanion = ScheduleItemDetailData.Companion;
                return new mv.e_2<>(DisplayableTag.$serializer.INSTANCE);
        }
    }
}
