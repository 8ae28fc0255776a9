/*
 * A no-argument Kotlin function that always returns the SelectedView serializer, the same value
 * SelectedViewProvider gives for id 0.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleState;
import com.allevan.event.scheduleItem.viewmodel.SelectedView;

public final class SelectedViewSerializerProvider implements kotlin.jvm.functions.Function0<Object> {
    @Override
    public final Object invoke() {
        ScheduleState.Companion companion = ScheduleState.Companion;
        return SelectedView.Companion.serializer();
    }
}
