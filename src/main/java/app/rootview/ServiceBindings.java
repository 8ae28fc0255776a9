package app.rootview;

import app.di.injection.Injector;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import parameters.ArgsHolder;

/**
 * Kind 0 binds the root view configuration holder, and kind 1 builds a customize value. Every
 * other kind builds the schedule automation runner.
 */
public final class ServiceBindings implements Function2<Injector, ArgsHolder, Object> {
    public final int kind;

    public ServiceBindings(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Injector obj, ArgsHolder obj2) {
        switch (this.kind) {
            case 0:
                Injector bindSingleton = obj;
                ArgsHolder it = obj2;
                Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it, "it");
                return new RootViewConfigurationHolder();
            case 1:
                // Waits for the Compose customize lambdas (z0.o_2, l2.b_2, app.ui.bind.f1_2, not identified):
                // kind 1, merged here by R8, is no binding factory.
                // z0.o_2 $this$customize = (z0.o_2) obj;
                // l2.b_2 item = (l2.b_2) obj2;
                // // The result depends on item.t and on item.s after f1_2.a has mapped it with
                // // $this$customize.
                // return hv.d_2.a(new Object[]{item.t, f1_2.a(item.s, f1_2.a_6, $this$customize)});
            default:
                // Waits for app/schedule/MyScheduleAutomationRunner and the event automation (AutomationRunner,
                // EventConfigurationHolder), not yet built: kind 2, merged here by R8.
                // BindingScope scope = (BindingScope) obj;
                // ArgsHolder params = (ArgsHolder) obj2;
                // Intrinsics.e(scope, "$this$bindSingleton");
                // Intrinsics.e(params, "it");
                // Object[] runnerArgs = new Object[0];
                // Unit noTag = Unit.INSTANCE;
                // ReflectionFactory classRegistry = Reflection.factory;
                // // The runner is resolved with no tag (Unit) and no arguments. A binding of another
                // // type fails at the AutomationRunner cast below.
                // Object runner = ConsoleLogger.resolveTypeOrThrow(scope.get(classRegistry.b(AutomationRunner.class), noTag, new ArgsHolder(Arrays.copyOf(runnerArgs, 0))));
                // Object[] configurationArgs = new Object[0];
                // // A new scope is created from ev.b_2.u each time this singleton is built. The
                // // runner is resolved before the configuration holder.
                // return new MyScheduleAutomationRunner((AutomationRunner) runner, (EventConfigurationHolder) ConsoleLogger.resolveTypeOrThrow(scope.get(classRegistry.b(EventConfigurationHolder.class), noTag, new ArgsHolder(Arrays.copyOf(configurationArgs, 0)))), c0_2.a(ev.b_2.u));
                throw new IllegalArgumentException("ServiceBindings kind " + this.kind + " is not in the build");
        }
    }
}
