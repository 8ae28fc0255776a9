/*
 * Acts as a factory function chosen by kind: kind 0 builds a
 * RemoveActivityFromMyScheduleAutomation from injected dependencies, and every other kind builds a
 * LocationListFeature with no arguments. Neither branch uses the caller's ArgsHolder.
 */
package di.modules;

import analytics.AnalyticsTracker;

import resolution.Resolution;
import app.favorites.FavoritesFilter;
import app.schedule2.ScheduleItemRepository;

import com.allevan.event.automation.RemoveActivityFromMyScheduleAutomation;

import com.allevan.maps.locationlist.LocationListFeature;

import kotlin.Unit;

import parameters.ArgsHolder;

import app.di.injection.Injector;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ModuleBindings implements Function2<Injector, ArgsHolder, Object> {
    /**
     * Fixed at construction, so one instance always produces the same type; any value other than 0
     * falls to the default branch.
     */
    public final int kind;

    public ModuleBindings(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Injector scope, ArgsHolder i) {

        switch (kind){
            case 0:
                // Resolves the filters named MyActivities and MySchedule, then the schedule
                // repository and tracker with Unit.INSTANCE, each from an empty ArgsHolder, and
                // creates a new IO CoroutineScope on each call.
                return new RemoveActivityFromMyScheduleAutomation((FavoritesFilter) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0]))), (FavoritesFilter) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MySchedule", new ArgsHolder(new Object[0]))), (ScheduleItemRepository) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), (AnalyticsTracker) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))));
            default:
                return new LocationListFeature();
        }
    }
}
