/*
 * Binding function with two behaviors, chosen by the kind fixed at construction. Kind 0 passes the
 * same scope and arguments to a new ProviderBinding and returns its result. Any other kind
 * resolves the FavoritesFilter registered under the name MySchedule and wraps it in an
 * IsInMyScheduleCondition.
 */
package app.lorroren.di;

import resolution.Resolution;
import parameters.ArgsHolder;
import app.di.injection.Injector;
import kotlin.jvm.internal.Reflection;
import app.di2.ProviderBinding;
import app.favorites.FavoritesFilter;
import kotlin.jvm.functions.Function2;

import com.allevan.event.scheduleItem.conditions.IsInMyScheduleCondition;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleConditionBinding implements Function2<Injector, ArgsHolder, Object> {
    public final int kind;

    public ScheduleConditionBinding(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Injector scope, ArgsHolder args) {
        Injector bindingScope = scope;
        ArgsHolder argsHolder = args;
        // Each branch checks scope and args for null before using them, so a null scope throws in
        // either branch.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                return new ProviderBinding().invoke(bindingScope, argsHolder);
            default:
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                Object[] emptyArgs = Arrays.copyOf(new Object[0], 0);
                // The lookup is keyed by the FavoritesFilter class together with the name
                // MySchedule. A binding registered under another name needs the same name changed
                // here.
                Object favoritesFilter = Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MySchedule", new ArgsHolder(emptyArgs)));
                return new IsInMyScheduleCondition((FavoritesFilter) favoritesFilter);
        }
    }
}
