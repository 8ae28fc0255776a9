package app.rootview;

import app.automation.AutomationRunner;
import app.di.injection.Injector;
import app.event.EventConfigurationHolder;
import app.schedule.MyScheduleAutomationRunner;

import java.util.Arrays;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import parameters.ArgsHolder;

import resolution.Resolution;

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
                throw new IllegalArgumentException("ServiceBindings kind " + this.kind + " is not in the build");
            default:
                Injector scope = obj;
                ArgsHolder params = obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(params, "it");
                Object[] runnerArgs = new Object[0];
                Unit noTag = Unit.INSTANCE;
                // The runner is resolved with no tag (Unit) and no arguments. A binding of another
                // type fails at the AutomationRunner cast below.
                Object runner = Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(AutomationRunner.class), noTag, new ArgsHolder(Arrays.copyOf(runnerArgs, 0))));
                Object[] configurationArgs = new Object[0];
                // A new scope is created from ev.b_2.u each time this singleton is built. The
                // runner is resolved before the configuration holder.
                return new MyScheduleAutomationRunner((AutomationRunner) runner, (EventConfigurationHolder) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(EventConfigurationHolder.class), noTag, new ArgsHolder(Arrays.copyOf(configurationArgs, 0)))), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
        }
    }
}
