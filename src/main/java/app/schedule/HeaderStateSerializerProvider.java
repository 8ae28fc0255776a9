/*
 * Maps id 0 to a TopBarState serializer parameterised with the ScheduleAction serializer and id 1
 * to a new TextLabel; any other id makes a() throw.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction;
import com.allevan.event.scheduleItem.viewmodel.ViewState$HeaderState;
import com.allevan.lorroren.topbar.TopBarState;

import app.text.TextLabel;

public final class HeaderStateSerializerProvider implements wr.a_2 {
    /** Selects which value {@link #a()} produces. */
    public final int id;

    public HeaderStateSerializerProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0:
                ViewState$HeaderState.Companion companion = ViewState$HeaderState.Companion;
                return TopBarState.Companion.serializer(ScheduleAction.Companion.serializer());
            case 1:
                return new TextLabel("LorroRen_TabBar_currentTab ");
            default:
                // Any id besides 0 and 1 throws IllegalStateException with a fixed message on
                // every call, so only 0 and 1 give a usable instance.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
        }
    }
}
