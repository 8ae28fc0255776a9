package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleState;
import com.allevan.event.scheduleItem.viewmodel.SelectedView;

public final class SelectedViewSerializerProvider implements wr.a_2 {
    @Override
    public final Object a() {
        ScheduleState.Companion companion = ScheduleState.Companion;
        // Same call as SelectedViewProvider with id 0, so both yield the SelectedView serializer.
        return SelectedView.Companion.serializer();
    }
}
