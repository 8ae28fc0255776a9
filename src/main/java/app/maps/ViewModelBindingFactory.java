/*
 * Kind 0 builds an EventPassViewModel and any other kind builds an IsInMyLocationsCondition. The
 * two branches take dependencies from different places. The view-model branch only null-checks the
 * injector it is given and resolves its UrlParamResolver from the container returned by
 * AppDependencies.instance(). The condition branch resolves a Unit-qualified FavoritesFilter from
 * the injector passed to invoke.
 */
package app.maps;

import com.allevan.maps.common.IsInMyLocationsCondition;

import app.favorites.FavoritesFilter;

import resolution.Resolution;

import kotlin.reflect.KClass;

import dependencies.AppDependencies;

import container.Container;

import parameters.ArgsHolder;

import kotlin.Unit;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

import app.di.injection.Injector;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.content3.UrlParamResolver;

public final class ViewModelBindingFactory implements Function2<Injector, ArgsHolder, Object> {
    public final int kind;

    public ViewModelBindingFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Injector o, ArgsHolder o1) {
        int kind = this.kind;
        Injector bindEventPassViewModel = (Injector) o;
        ArgsHolder it = (ArgsHolder) o1;
        // Only 0 selects the view model; all other values build the condition.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(bindEventPassViewModel, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                // The lookup goes through this global container, not through the injector
                // parameter, so bindings that exist only in that injector are not visible here.
                Container module = AppDependencies.instance();
                Object[] resolverParams = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass resolverClass = Reflection.getOrCreateKotlinClass(UrlParamResolver.class);
                Object[] resolverArgs = Arrays.copyOf(resolverParams, 0);
                ArgsHolder resolverHolder = new ArgsHolder(resolverArgs);
                UrlParamResolver resolver = (UrlParamResolver) Resolution.unwrap(
                        module.resolve(resolverClass, unit, resolverHolder));

                return new EventPassViewModel(resolver);
            default:
                Intrinsics.checkNotNullParameter(bindEventPassViewModel, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(it, "it");
                Object[] filterParams = new Object[0];
                KClass registry1 = Reflection.getOrCreateKotlinClass(FavoritesFilter.class);
                Object[] filterArgs = Arrays.copyOf(filterParams, 0);
                // This uses the Unit qualifier, not "MyLocations" as FeatureBindingFactory's
                // counter does, so it resolves a different FavoritesFilter binding.
                FavoritesFilter filter = (FavoritesFilter) Resolution.unwrap(
                        bindEventPassViewModel.resolve(registry1, Unit.INSTANCE, new ArgsHolder(filterArgs)));

                return new IsInMyLocationsCondition(filter);
        }
    }
}
