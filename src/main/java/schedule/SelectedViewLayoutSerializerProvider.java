/*
 * Acts as a zero-argument supplier whose result depends on the kind fixed at construction. Kind 0
 * returns the SelectedView serializer, and any other value resolves FeatureFlags from the
 * application-wide container.
 */
package schedule;

import com.allevan.event.scheduleItem.ScheduleData;
import com.allevan.event.scheduleItem.viewmodel.SelectedView;

import resolution.Resolution;
import flags.FeatureFlags;
import container.Container;
import dependencies.AppDependencies;
import parameters.ArgsHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

public final class SelectedViewLayoutSerializerProvider implements Function0 {
    public final int kind;

    public SelectedViewLayoutSerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reading the companion only makes sure ScheduleData is initialised.
                ScheduleData.Companion companion = ScheduleData.Companion;
                return SelectedView.Companion.serializer();
            // Every kind other than 0, negative ones included, lands here. This lookup goes
            // through the global container, not an injector scope, with the Unit tag and no
            // arguments.
            default:
                return (FeatureFlags) Resolution.unwrap(((Container) AppDependencies.instance()).resolve(Reflection.getOrCreateKotlinClass(FeatureFlags.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        }
    }
}
