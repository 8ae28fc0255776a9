package app.rootview;

import analytics2.CoroutineUtils;

import app.automation.AutomationRunner;
import app.core.ConsoleLogger;
import app.event.EventConfigurationHolder;
import app.modules.event.CurveHolder;
import app.modules.event.EventAutomationTask;

import com.allevan.lorroren.rootview.RootViewState;

import iq.ArgsHolder;

import ir.Unit;

import java.util.Arrays;

import kq.BindingScope;

import wr.Function2;

import xr.Intrinsics;
import xr.Reflection;
import xr.ReflectionFactory;

import xu.c0_2;
import xu.s0_2;

public final class RootViewBindings implements Function2 {
    public final int kind;

    public RootViewBindings(int kind) {
        this.kind = kind;
    }

    @Override // wr.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts happen before the switch, so both kinds require a BindingScope and an
        // ArgsHolder.
        int i = this.kind;
        BindingScope bindScope = (BindingScope) obj;
        ArgsHolder args = (ArgsHolder) obj2;
        switch (i) {
            case 0:
                Intrinsics.e(bindScope, "$this$bindProvider");
                Intrinsics.e(args, "it");
                // As a provider binding, this returns a new RootViewState on every lookup.
                return new RootViewState();
            default:
                Intrinsics.e(bindScope, "$this$bindSingleton");
                Intrinsics.e(args, "it");
                Object[] runnerArgs = new Object[0];
                Unit noTag = Unit.INSTANCE;
                ReflectionFactory classRegistry = Reflection.factory;
                Object runner = ConsoleLogger.resolveTypeOrThrow(bindScope.get(classRegistry.b(AutomationRunner.class), noTag, new ArgsHolder(Arrays.copyOf(runnerArgs, 0))));
                Object[] configurationArgs = new Object[0];
                Object configurationHolder = ConsoleLogger.resolveTypeOrThrow(bindScope.get(classRegistry.b(EventConfigurationHolder.class), noTag, new ArgsHolder(Arrays.copyOf(configurationArgs, 0))));
                // This dispatcher local is never used. The scope below is created from ev.b_2.u
                // instead.
                ev.c_2 dispatcher = s0_2.a;
                cv.d_2 scope = c0_2.a(ev.b_2.u);
                CurveHolder curveHolder = new CurveHolder();
                // The scope is kept only by this launch, so nothing returned here can cancel the
                // task. The holder is returned while the task may still be running.
                CoroutineUtils.launch(scope, null, null, new EventAutomationTask((EventConfigurationHolder) configurationHolder, (AutomationRunner) runner, null), 3);
                return curveHolder;
        }
    }
}
