/*
 * Provider lambda that builds a CounterResolver from the current module of AppDependencies and an
 * AnalyticsTracker looked up in the binding scope it receives.
 */
package counter;

import analytics.AnalyticsTracker;

import args.ArgsHolder;

import binding.BindingScope;

import com.allevan.lorroren.counter.CounterResolver;

import dependencies.AppDependencies;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import modules.Module;

import resolve.Resolvers;

public final class CounterProvider implements Function2 {
  @Override
  public final Object invoke(Object $this$bindProvider, Object it) {
    BindingScope scope = (BindingScope) $this$bindProvider;
    ArgsHolder parameters = (ArgsHolder) it;
    // The casts run first, so a wrong argument type fails with ClassCastException before these
    // null checks.
    Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
    Intrinsics.checkNotNullParameter(parameters, "it");
    Module module = AppDependencies.currentModule();
    Object[] noArgs = new Object[0];
    Unit unit = Unit.INSTANCE;
    es.c_2 trackerClass = xr.f0_2.a.b(AnalyticsTracker.class);
    Object[] argsCopy = Arrays.copyOf(noArgs, 0);
    // The scope lookup gets no extra arguments, since argsCopy is an empty copy of noArgs, and its
    // result goes through resolveTypeOrThrow before the cast.
    AnalyticsTracker tracker = (AnalyticsTracker) Resolvers.resolveTypeOrThrow(scope.get(trackerClass, unit, new ArgsHolder(argsCopy)));
    return new CounterResolver(module, tracker);
  }
}
