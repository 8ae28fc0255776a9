package di.modules;

import analytics.AnalyticsTracker;

import app.core.ConsoleLogger;
import app.favorites.FavoritesFilter;
import app.maps2.MapsRepository;
import app.schedule2.ScheduleItemRepository;
import app.widgets.resolver.WidgetResolver;

import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.maps.locationlist.LocationListViewModel;

import container.Container;

import dependencies.AppDependencies;

import ir.e0_2;

import localization.Localization;

import params.ArgsHolder;

import schedule.ScheduleViewModel;

import scope.BindingScope;

import java.util.Arrays;

import wr.p_2;

import xr.f0_2;

import xu.c0_2;

public final class ViewModelBindings implements p_2 {

   public final int kind;

   public ViewModelBindings(int kind) {
      this.kind=kind;
   }

   @Override
   public final Object o(Object scope, Object params) {
      switch (kind){
         case 0:
          return new ScheduleViewModel((FavoritesFilter) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0]))), (FavoritesFilter) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(FavoritesFilter.class), "MySchedule", new ArgsHolder(new Object[0]))), (ScheduleItemRepository) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(ScheduleItemRepository.class), e0_2.a, new ArgsHolder(new Object[0]))), c0_2.a(ev.b_2.u), (AnalyticsTracker) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(AnalyticsTracker.class), e0_2.a, new ArgsHolder(new Object[0]))));
          default:
             LocationListViewModel viewModel = new LocationListViewModel((MapsRepository) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(MapsRepository.class), e0_2.a, new ArgsHolder(new Object[0]))), (Localization) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(Localization.class), e0_2.a, new ArgsHolder(new Object[0]))), (FilteringHandler) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(FilteringHandler.class), e0_2.a, new ArgsHolder(Arrays.copyOf(((ArgsHolder)params).values, ((ArgsHolder)params).values.length)))), (WidgetResolver) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(WidgetResolver.class), e0_2.a, new ArgsHolder(new Object[0]))), (FavoritesFilter) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(FavoritesFilter.class), "MyLocations", new ArgsHolder(new Object[0]))), ((Container) AppDependencies.getContainer()).getLocale());
             return viewModel;
      }
   }
}
