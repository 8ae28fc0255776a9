/*
 * Hands out an e_2 around the TimedScheduleItem serializer for id 0, an n0_2 around the Content
 * serializer for id 1, and the current secondary content colour for any other id. Each branch
 * builds its result on demand, and id is the only state kept between calls.
 */
package app.schedule;

import com.allevan.core.content.manager.ConcreteContentHistory;
import com.allevan.core.content.manager.Content;
import com.allevan.event.data.TimedScheduleItem;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction;
import com.allevan.lorroren.color.ColorScope;

import descriptors.e_2;
import descriptors.n0_2;

public final class ScheduleItemSerializerProvider implements wr.a_2 {
    /** Selects which value {@link #a()} produces. */
    public final int id;

    public ScheduleItemSerializerProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0:
                ScheduleAction.LoadedItemsFromDatabase.Companion companion = ScheduleAction.LoadedItemsFromDatabase.Companion;
                return new e_2(TimedScheduleItem.$serializer.INSTANCE);
            case 1:
                ConcreteContentHistory.PersistedData.Companion companion2 = ConcreteContentHistory.PersistedData.Companion;
                return new n0_2(Content.$serializer.INSTANCE);
            default:
                ColorScope.Companion companion3 = ColorScope.Companion;
                // The colour is looked up at call time, so two calls made under different current
                // scopes can return different colours.
                return ColorScope.Companion.current().content.secondary;
        }
    }
}
