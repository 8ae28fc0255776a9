package schedule;

import com.allevan.app.KibaApplication;
import com.allevan.event.scheduleItem.ScheduleData;
import com.allevan.event.scheduleItem.viewmodel.SelectedView;

import resolution.Resolution;
import session.SessionManager2;
import container.Container;
import dependencies.AppDependencies;
import parameters.ArgsHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

/**
 * kind picks what invoke returns. 0 gives the SelectedView serializer, and any other value gives
 * the SessionManager2 from the global container, so callers must cast to match the kind.
 */
public final class SelectedViewSerializerProvider implements Function0 {
    public final int kind;

    public SelectedViewSerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reading the companion only makes sure ScheduleData is initialised.
                ScheduleData.Companion companion = ScheduleData.Companion;
                return SelectedView.Companion.serializer();
            default:
                // Forces the static initialisation of the application class (R8's $r8$clinit read; the JVM
                // has initialised KibaApplication before any container exists).
                // The lookup goes through the application-wide container, not a binding scope.
                Container container = AppDependencies.instance();
                return (SessionManager2) Resolution.unwrap(((Container) container).resolve(Reflection.getOrCreateKotlinClass(SessionManager2.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        }
    }
}
