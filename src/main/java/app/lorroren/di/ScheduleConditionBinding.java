package app.lorroren.di;

import app.core.ConsoleLogger;
import app.di.ArgsHolder;
import app.di.BindingScope;
import app.di.Injector;
import app.di.ProviderBinding;
import app.favorites.FavoritesFilter;
import app.functions.Function2;

import com.allevan.event.scheduleItem.conditions.IsInMyScheduleCondition;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleConditionBinding implements Function2 {
    public final int kind;

    public ScheduleConditionBinding(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        BindingScope bindingScope = (BindingScope) scope;
        ArgsHolder argsHolder = (ArgsHolder) args;
        // Kind 0 builds a ProviderBinding with no dependencies, and any other kind builds the
        // in-my-schedule condition.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                return new ProviderBinding();
            default:
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                // Copying an empty array yields a new empty array, so the lookup gets no
                // arguments.
                Object[] emptyArgs = Arrays.copyOf(new Object[0], 0);
                // Resolves the FavoritesFilter bound under the "MySchedule" tag, so a filter bound
                // under another tag is not picked up.
                Object favoritesFilter = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.registry.kClassOf(FavoritesFilter.class), "MySchedule", new ArgsHolder(emptyArgs)));
                return new IsInMyScheduleCondition((FavoritesFilter) favoritesFilter);
        }
    }
}
