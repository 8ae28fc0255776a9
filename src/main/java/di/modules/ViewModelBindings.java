/*
 * Creates either a RemoveScheduleItemActivityAutomation (kind 0) or a LocationListViewModel (any
 * other kind) from dependencies resolved through the injector. Only the view-model branch uses the
 * parameters passed to invoke, handing a copy of them to the FilteringHandler lookup; every other
 * dependency is resolved with an empty ArgsHolder.
 */
package di.modules;

import analytics.AnalyticsTracker;

import resolution.Resolution;
import app.favorites.FavoritesFilter;
import app.maps2.MapsRepository;
import app.schedule2.ScheduleItemRepository;
import app.widgets.resolver.WidgetResolver;

import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.maps.locationlist.LocationListViewModel;

import container.Container;

import dependencies.AppDependencies;

import kotlin.Unit;

import localization.Localization;

import parameters.ArgsHolder;

import com.allevan.event.automation.RemoveScheduleItemActivityAutomation;

import app.di.injection.Injector;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ViewModelBindings implements Function2<Injector, ArgsHolder, Object> {

   /**
    * Chosen once in the constructor and read on every invoke call.
    */
   public final int kind;

   public ViewModelBindings(int kind) {
      this.kind=kind;
   }

   @Override
   public final Object invoke(Injector scope, ArgsHolder params) {
      switch (kind){
         case 0:
          // The filters are resolved by the names MyActivities and MySchedule, the repository and
          // tracker with Unit.INSTANCE, and a new IO CoroutineScope is created for each
          // automation.
          return new RemoveScheduleItemActivityAutomation((FavoritesFilter) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0]))), (FavoritesFilter) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MySchedule", new ArgsHolder(new Object[0]))), (ScheduleItemRepository) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), (AnalyticsTracker) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))));
          default:
             // The view model takes, in order, the maps repository, the localization, a
             // FilteringHandler resolved from a copy of params.values so later changes to the
             // caller's array do not reach it, the widget resolver, the filter named MyLocations,
             // and the locale of the AppDependencies singleton, which must be a Container or the
             // cast throws.
             LocationListViewModel viewModel = new LocationListViewModel((MapsRepository) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(MapsRepository.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))), (Localization) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(Localization.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))), (FilteringHandler) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(FilteringHandler.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(params.values, params.values.length)))), (WidgetResolver) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(WidgetResolver.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))), (FavoritesFilter) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MyLocations", new ArgsHolder(new Object[0]))), ((Container) AppDependencies.getInstance()).getLocale());
             return viewModel;
      }
   }
}
