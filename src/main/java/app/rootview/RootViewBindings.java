package app.rootview;

import app.di.injection.Injector;

import com.allevan.lorroren.rootview.RootViewState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import parameters.ArgsHolder;

public final class RootViewBindings implements Function2<Injector, ArgsHolder, Object> {
    public final int kind;

    public RootViewBindings(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Injector obj, ArgsHolder obj2) {
        // The casts happen before the switch, so both kinds require a BindingScope and an
        // ArgsHolder.
        int i = this.kind;
        Injector bindScope = obj;
        ArgsHolder args = obj2;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(bindScope, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(args, "it");
                // As a provider binding, this returns a new RootViewState on every lookup.
                return new RootViewState();
            default:
                // Waits for app/modules/event/EventAutomationTask and CurveHolder (missing) and the event
                // automation (AutomationRunner, EventConfigurationHolder, not yet built): kind 1, merged here by R8.
                // Intrinsics.checkNotNullParameter(bindScope, "$this$bindSingleton");
                // Intrinsics.checkNotNullParameter(args, "it");
                // Object[] runnerArgs = new Object[0];
                // Unit noTag = Unit.INSTANCE;
                // ReflectionFactory classRegistry = Reflection.factory;
                // Object runner = ConsoleLogger.resolveTypeOrThrow(bindScope.get(classRegistry.b(AutomationRunner.class), noTag, new ArgsHolder(Arrays.copyOf(runnerArgs, 0))));
                // Object[] configurationArgs = new Object[0];
                // Object configurationHolder = ConsoleLogger.resolveTypeOrThrow(bindScope.get(classRegistry.b(EventConfigurationHolder.class), noTag, new ArgsHolder(Arrays.copyOf(configurationArgs, 0))));
                // // This dispatcher local is never used. The scope below is created from ev.b_2.u
                // // instead.
                // ev.c_2 dispatcher = s0_2.a;
                // cv.d_2 scope = c0_2.a(ev.b_2.u);
                // CurveHolder curveHolder = new CurveHolder();
                // // The scope is kept only by this launch, so nothing returned here can cancel the
                // // task. The holder is returned while the task may still be running.
                // CoroutineUtils.launch(scope, null, null, new EventAutomationTask((EventConfigurationHolder) configurationHolder, (AutomationRunner) runner, null), 3);
                // return curveHolder;
                throw new IllegalArgumentException("RootViewBindings kind " + i + " is not in the build");
        }
    }
}
