/*
 * Builds an ActivitiesListViewModel from an Injector and the caller's ArgsHolder. Both are
 * null-checked before anything is resolved. Each service is looked up by class through the
 * injector and unwrapped with Resolution.unwrap, and the locale comes from the global
 * AppDependencies container.
 */
package app.modules.event;

import activity.repository.ActivityRepository;

import app.activity2.ActivitiesListViewModel;
import container.Container;
import resolution.Resolution;
import dependencies.AppDependencies;
import parameters.ArgsHolder;
import app.di.injection.Injector;
import app.favorites.FavoritesFilter;
import localization.Localization;
import app.widgets.resolver.WidgetResolver;

import com.allevan.lorroren.filtering.FilteringHandler;

import kotlin.Unit;

import java.util.Arrays;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class ActivitiesScreenFactory implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object o, Object o1) {
        Injector $this$bindViewModel = (Injector) o;
        ArgsHolder params = (ArgsHolder) o1;
        Intrinsics.checkNotNullParameter($this$bindViewModel, "$this$bindViewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Only the FilteringHandler gets the caller's parameters, as a copy of params.values so
        // its ArgsHolder has its own array; the other lookups get empty arguments. FavoritesFilter
        // is resolved under the "MyActivities" qualifier and the rest under Unit.INSTANCE.
        return new ActivitiesListViewModel(
                (ActivityRepository) Resolution.unwrap($this$bindViewModel.resolve(Reflection.getOrCreateKotlinClass(ActivityRepository.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))),
                (FilteringHandler) Resolution.unwrap($this$bindViewModel.resolve(Reflection.getOrCreateKotlinClass(FilteringHandler.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(params.values, params.values.length)))),
                (WidgetResolver) Resolution.unwrap($this$bindViewModel.resolve(Reflection.getOrCreateKotlinClass(WidgetResolver.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))),
                (Localization) Resolution.unwrap($this$bindViewModel.resolve(Reflection.getOrCreateKotlinClass(Localization.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))),
                (FavoritesFilter) Resolution.unwrap($this$bindViewModel.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0]))),
                ((Container) AppDependencies.instance()).getLocale());
    }
}
