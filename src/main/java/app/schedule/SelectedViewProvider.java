/*
 * Returns by id the SelectedView serializer, the current secondary accent colour, or a long
 * obtained from nextLong().
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$ViewSelected;
import com.allevan.event.scheduleItem.viewmodel.SelectedView;
import com.allevan.lorroren.color.ColorScope;

public final class SelectedViewProvider implements wr.a_2 {
    /** Selects which value {@link #a()} produces. */
    public final int id;

    public SelectedViewProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0:
                ScheduleAction$User$ViewSelected.Companion companion = ScheduleAction$User$ViewSelected.Companion;
                return SelectedView.Companion.serializer();
            case 1:
                return ColorScope.Companion.current().accent.secondary;
            default:
                // Any other id lands here. The primitive long is autoboxed to Long because a()
                // returns Object, and nextLong() is called again on every call.
                return bs.c_2.t.a().nextLong();
        }
    }
}
