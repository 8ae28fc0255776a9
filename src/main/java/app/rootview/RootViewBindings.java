/*
 * Serves as a dependency-binding factory in which kind picks between two results. Kind 0 builds a
 * new RootViewState for a provider binding. Any other kind resolves an automation runner and an
 * event configuration holder from the injector, starts a background coroutine with them, and
 * returns a new CurveHolder that is not passed to that coroutine.
 */
package app.rootview;

import app.automation.AutomationRunner;
import app.di.injection.Injector;
import app.event.EventConfigurationHolder;
import app.modules.event.EventAutomationTask;

import com.allevan.lorroren.rootview.RootViewState;

import events.CurveHolder;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import parameters.ArgsHolder;

import resolution.Resolution;

public final class RootViewBindings implements Function2<Injector, ArgsHolder, Object> {
    /**
     * The value 0 selects the RootViewState branch, and every other value runs the singleton
     * branch.
     */
    public final int kind;

    public RootViewBindings(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Injector obj, ArgsHolder obj2) {
        int i = this.kind;
        Injector bindScope = obj;
        ArgsHolder args = obj2;
        switch (i) {
            case 0:
                // Both arguments must be non-null. Intrinsics throws on null and names the
                // receiver as $this$bindProvider.
                Intrinsics.checkNotNullParameter(bindScope, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(args, "it");
                return new RootViewState();
            default:
                Intrinsics.checkNotNullParameter(bindScope, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(args, "it");
                // Each resolve call receives Unit as its tag and an ArgsHolder copied from an
                // empty array, so the resolved bindings get no arguments.
                Object[] runnerArgs = new Object[0];
                Unit noTag = Unit.INSTANCE;
                Object runner = Resolution.unwrap(bindScope.resolve(Reflection.getOrCreateKotlinClass(AutomationRunner.class), noTag, new ArgsHolder(Arrays.copyOf(runnerArgs, 0))));
                Object[] configurationArgs = new Object[0];
                Object configurationHolder = Resolution.unwrap(bindScope.resolve(Reflection.getOrCreateKotlinClass(EventConfigurationHolder.class), noTag, new ArgsHolder(Arrays.copyOf(configurationArgs, 0))));
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // A new scope on the IO dispatcher is made on each call. The launched task is
                // therefore a child of that new scope, not of any caller's scope.
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                CurveHolder curveHolder = new CurveHolder();
                // The task starts right away under CoroutineStart.DEFAULT with the resolved
                // configuration holder and runner. The casts throw ClassCastException if the
                // injector returns other types.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventAutomationTask((EventConfigurationHolder) configurationHolder, (AutomationRunner) runner, null));
                return curveHolder;
        }
    }
}
