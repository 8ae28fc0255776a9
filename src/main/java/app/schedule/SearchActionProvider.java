/*
 * Returns by id an e1_2 for the TappedSearch singleton, the current secondary accent colour, or an
 * e_2 wrapping t_2.a.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedSearch;
import com.allevan.lorroren.color.ColorScope;
import com.allevan.maps.geomap.GeoMapData;

import java.lang.annotation.Annotation;

import descriptors.e1_2;
import descriptors.e_2;
import descriptors.t_2;

public final class SearchActionProvider implements wr.a_2 {
    /** Selects which value {@link #a()} produces. */
    public final int id;

    public SearchActionProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0:
                return new e1_2("com.allevan.event.scheduleItem.viewmodel.ScheduleAction.User.TappedSearch", ScheduleAction$User$TappedSearch.INSTANCE, new Annotation[0]);
            case 1:
                ColorScope.Companion companion = ColorScope.Companion;
                // Reads the same accent.secondary field that SelectedViewProvider returns for id
                // 1, looked up through the scope that is current when a() runs.
                return ColorScope.Companion.current().accent.secondary;
            default:
                GeoMapData.Camera.Initial.Companion companion2 = GeoMapData.Camera.Initial.Companion;
                // Every id but 0 and 1 lands here. It uses a single e_2 layer, unlike
                // ScheduleReminderProvider's id 3, which nests two.
                return new e_2(t_2.a);
        }
    }
}
