/*
 * Builds a new AddActivityToMyScheduleAutomation from the injector each time it is invoked, and
 * ignores the ArgsHolder it is given. Two FavoritesFilter instances are resolved under the names
 * MyActivities and MySchedule. The schedule repository and the analytics tracker are resolved with
 * Unit.INSTANCE in place of a name. Every lookup uses an empty ArgsHolder and is unwrapped through
 * Resolution.unwrap.
 */
package di.modules;

import analytics.AnalyticsTracker;

import resolution.Resolution;
import app.favorites.FavoritesFilter;
import app.schedule2.ScheduleItemRepository;

import com.allevan.event.automation.AddActivityToMyScheduleAutomation;

import kotlin.Unit;

import parameters.ArgsHolder;

import app.di.injection.Injector;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class AutomationBindings implements Function2<Injector, ArgsHolder, Object> {
    @Override
    public final Object invoke(Injector scope, ArgsHolder i) {
        // Arguments follow the constructor order, and both filters share one type, so swapping
        // them would exchange their roles without any error; a new IO-dispatcher CoroutineScope is
        // created on every call.
        return new AddActivityToMyScheduleAutomation(
                (FavoritesFilter) Resolution.unwrap(
                        scope.resolve(
                                Reflection.getOrCreateKotlinClass(FavoritesFilter.class),
                                "MyActivities",
                                new ArgsHolder(new Object[0])
                        )
                ),

                (FavoritesFilter) Resolution.unwrap(
                        scope.resolve(
                                Reflection.getOrCreateKotlinClass(FavoritesFilter.class),
                                "MySchedule",
                                new ArgsHolder(new Object[0])
                        )
                ),

                (ScheduleItemRepository) Resolution.unwrap(
                        scope.resolve(
                                Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class),
                                Unit.INSTANCE, new ArgsHolder(new Object[0])
                        )
                ),

                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),

                (AnalyticsTracker) Resolution.unwrap(
                        scope.resolve(
                                Reflection.getOrCreateKotlinClass(AnalyticsTracker.class),
                                Unit.INSTANCE, new ArgsHolder(new Object[0])
                        )
                )
        );
   }
}
