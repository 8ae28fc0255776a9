/*
 * Builds a counter, a view model, an onboarding page or a ticket condition from an Injector and an
 * ArgsHolder, with the branch picked by the kind fixed at construction. Kinds 0 and 3 draw their
 * dependencies from the injector. Kind 1 ignores the injector and goes to the global
 * AppDependencies container instead. Kinds 0 and 1 also read their first runtime argument from the
 * holder.
 */
package app.binding;

import com.allevan.event.performers.MyPerformersCounter;
import com.allevan.ticketing.providers.ProviderInfo;
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.JsonElement;

import app.di.injection.Injector;
import kq.LazyInstance;
import container.Container;
import suppliers.DatabaseSupplier;
import app.favorites.FavoritesFilter;
import dependencies.AppDependencies;
import resolution.Resolution;
import onboarding.MainActionCardPage;
import parameters.ArgsHolder;
import provider.ProviderFactory;
import app.drareno.DrareNoViewModel;
import app.content3.UrlParamResolver;

import kotlinx.coroutines.Dispatchers;

public final class FeatureBinder implements Function2<Object, Object, Object> {
    public final int kind;

    public FeatureBinder(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Both casts run before the switch, so every kind needs an Injector and an ArgsHolder or
        // fails with ClassCastException. This includes kind 2, which uses neither value.
        Injector bindingScope = (Injector) obj;
        ArgsHolder argsHolder = (ArgsHolder) obj2;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindCounter");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                KClass databaseClass = Reflection.getOrCreateKotlinClass(DatabaseSupplier.class);
                Object[] args = new Object[0];
                Unit unit = Unit.INSTANCE;
                // values[0] must be a JsonElement, and an empty holder throws
                // ArrayIndexOutOfBoundsException. Java evaluates arguments left to right, so the
                // MyPerformers filter is resolved before the DatabaseSupplier.
                return new MyPerformersCounter((JsonElement) argsHolder.values[0], (FavoritesFilter) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MyPerformers", new ArgsHolder(new Object[0]))), (DatabaseSupplier) Resolution.unwrap(bindingScope.resolve(databaseClass, unit, new ArgsHolder(args))));
            case 1:
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(argsHolder, "params");
                // ProviderFactory comes from AppDependencies.instance(), not from the injector
                // passed in. Its resolve turns the ProviderInfo in values[0] into the view model's
                // first argument, and Dispatchers.getDefault() is the second.
                return new DrareNoViewModel(((ProviderFactory) Resolution.unwrap(((Container) AppDependencies.instance()).resolve(Reflection.getOrCreateKotlinClass(ProviderFactory.class), Unit.INSTANCE, new ArgsHolder(new Object[0])))).resolve((ProviderInfo) argsHolder.values[0]), Dispatchers.getDefault());
            case 2:
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                return new MainActionCardPage();
            default:
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                return new CalrerelTicketsCondition(new LazyInstance(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), bindingScope, Unit.INSTANCE));
        }
    }
}
