/*
 * Supplies five values keyed by id: an e1_2 for the TappedScheduleReminders singleton, an e_2
 * around the Asset serializer, the current primary background colour, an e_2 nested twice around
 * t_2.a, and the plain string "Android". Only ids 0 to 3 select the first four; every other id
 * yields the string.
 */
package app.schedule;

import com.allevan.core.asset.recipe.Asset;
import com.allevan.core.asset.recipe.AssetsConfiguration;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedScheduleReminders;
import com.allevan.lorroren.color.ColorScope;
import com.allevan.maps.geomap.GeoMapData;

import java.lang.annotation.Annotation;

import descriptors.e1_2;
import descriptors.e_2;
import descriptors.t_2;

public final class ScheduleReminderProvider implements wr.a_2 {
    /** Selects which value {@link #a()} produces. */
    public final int id;

    public ScheduleReminderProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0:
                return new e1_2("com.allevan.event.scheduleItem.viewmodel.ScheduleAction.User.TappedScheduleReminders", ScheduleAction$User$TappedScheduleReminders.INSTANCE, new Annotation[0]);
            case 1:
                AssetsConfiguration.Companion companion = AssetsConfiguration.Companion;
                return new e_2(Asset.$serializer.INSTANCE);
            case 2:
                ColorScope.Companion companion2 = ColorScope.Companion;
                return ColorScope.Companion.current().background.primary;
            case 3:
                GeoMapData.Camera.Companion companion3 = GeoMapData.Camera.Companion;
                // Two e_2 layers wrap t_2.a, with the outer one taking the inner as its argument;
                // SearchActionProvider builds the single-layer form.
                return new e_2(new e_2(t_2.a));
            default:
                // Ids of 4 or more, and all negative ids, return this string constant.
                return "Android";
        }
    }
}
