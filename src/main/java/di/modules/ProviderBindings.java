package di.modules;

import analytics.AnalyticsTracker;

import app.core.ConsoleLogger;
import app.favorites.FavoritesFilter;
import app.favorites2.ListProvider;
import app.filter2.LocationsCoroutine;
import app.maps2.MapsRepository;
import app.schedule2.ScheduleItemRepository;

import ir.e0_2;

import params.ArgsHolder;

import schedule.ScheduleBundle;

import scope.BindingScope;

import wr.p_2;

import xr.f0_2;

import xu.c0_2;

public final class ProviderBindings implements p_2 {
    public final int kind;

    public ProviderBindings(int kind) {
        this.kind=kind;
    }

    @Override
    public final Object o(Object scope, Object i) {

        switch (kind){
            case 0:
               return new ScheduleBundle((FavoritesFilter) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0]))), (FavoritesFilter) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(FavoritesFilter.class), "MySchedule", new ArgsHolder(new Object[0]))), (ScheduleItemRepository) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(ScheduleItemRepository.class), e0_2.a, new ArgsHolder(new Object[0]))), c0_2.a(ev.b_2.u), (AnalyticsTracker) ConsoleLogger.resolveTypeOrThrow(((BindingScope)scope).resolve(f0_2.a.b(AnalyticsTracker.class), e0_2.a, new ArgsHolder(new Object[0]))));
            default:
                Object resolved = ((BindingScope)scope).resolve(f0_2.a.b(MapsRepository.class), e0_2.a, new ArgsHolder(new Object[0]));
                Object repository = ConsoleLogger.resolveTypeOrThrow(resolved);
                return new ListProvider(new LocationsCoroutine((MapsRepository)repository, null));
        }
    }
}
