/*
 * Builds one of two objects according to kind: kind 0 gives an AddScheduleItemActivityAutomation
 * wired from the injector, and any other kind gives a ListProvider. Neither branch reads the
 * ArgsHolder passed to invoke.
 */
package di.modules;

import analytics.AnalyticsTracker;

import resolution.Resolution;
import app.favorites.FavoritesFilter;
import app.favorites2.ListProvider;
import app.filter2.LocationsCoroutine;
import app.maps2.MapsRepository;
import app.schedule2.ScheduleItemRepository;

import kotlin.Unit;

import parameters.ArgsHolder;

import com.allevan.event.automation.AddScheduleItemActivityAutomation;

import app.di.injection.Injector;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ProviderBindings implements Function2<Injector, ArgsHolder, Object> {
    public final int kind;

    public ProviderBindings(int kind) {
        this.kind=kind;
    }

    @Override
    public final Object invoke(Injector scope, ArgsHolder i) {

        switch (kind){
            case 0:
               // The filters come from the names MyActivities and MySchedule, and the repository
               // and tracker come from Unit.INSTANCE, all with empty ArgsHolders; a fresh IO
               // CoroutineScope is made on each call.
               return new AddScheduleItemActivityAutomation((FavoritesFilter) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0]))), (FavoritesFilter) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MySchedule", new ArgsHolder(new Object[0]))), (ScheduleItemRepository) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), (AnalyticsTracker) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))));
            default:
                // The MapsRepository is resolved and unwrapped, then wrapped in a
                // LocationsCoroutine that the ListProvider receives as a Function1, so the cast
                // fails at runtime unless LocationsCoroutine implements Function1.
                kotlin.Pair resolved = scope.resolve(Reflection.getOrCreateKotlinClass(MapsRepository.class), Unit.INSTANCE, new ArgsHolder(new Object[0]));
                Object repository = Resolution.unwrap(resolved);
                return new ListProvider((kotlin.jvm.functions.Function1) new LocationsCoroutine((MapsRepository)repository));
        }
    }
}
