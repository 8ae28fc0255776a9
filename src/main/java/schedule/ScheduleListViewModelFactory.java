/*
 * Builds the schedule list view model for a view-model binding. Its four positional arguments are
 * a filtering mode, a map, the layout data and the starting state. The mode and map are forwarded
 * to the FilteringHandler lookup, and the layout data and state feed the reducer, the item section
 * and the store. Other collaborators are resolved from the injector scope, FavoritesFilter under
 * the "MySchedule" tag and the rest under Unit. A ScheduleReducer and a ScheduleItemSection make
 * up the section list of a LayoutProvider store, which shares one IO-dispatcher coroutine scope
 * with the view model.
 */
package schedule;

import resolution.Resolution;
import app.navigation.RouteNavigator;
import app.schedule.ScheduleItemSection;
import app.reminders.ReminderListener;
import app.timezone.TimeZoneProvider;
import app.conditions2.ConditionSetChecker;
import app.favorites.FavoritesFilter;
import app.content3.UrlParamResolver;
import com.allevan.event.scheduleItem.ScheduleLayoutData;
import com.allevan.event.data.TimedScheduleItemRepository;
import com.allevan.event.scheduleItem.viewmodel.ScheduleReducer;
import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel;
import com.allevan.event.scheduleItem.viewmodel.ScheduleState;
import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.di.injection.Injector;
import parameters.ArgsHolder;
import localization.Localization;
import provider.LayoutProvider;
import kotlinx.coroutines.CoroutineScope;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ScheduleListViewModelFactory implements Function2 {
    @Override
    public final Object invoke(Object $this$bindViewModel, Object it) {
        Injector bindingScope = (Injector) $this$bindViewModel;
        Object[] filteringArgs = new Object[2];
        // The untyped Function2 signature means a wrong scope or argument type shows up at these
        // casts as a ClassCastException.
        ArgsHolder argsHolder = (ArgsHolder) it;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindViewModel");
        Intrinsics.checkNotNullParameter(argsHolder, "params");
        // args must hold at least four values in the order mode, map, layout data, state. Fewer
        // values throw ArrayIndexOutOfBoundsException below, and a value of the wrong type throws
        // ClassCastException at its cast.
        Object[] args = argsHolder.values;
        // The filtering mode and its map are handed on to the FilteringHandler binding.
        filteringArgs[0] = (FilteringHandler.Mode) args[0];
        filteringArgs[1] = (Map) args[1];
        ScheduleLayoutData scheduleLayoutData = (ScheduleLayoutData) args[2];
        ScheduleState scheduleState = (ScheduleState) args[3];
        Localization localization = (Localization) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // The two filtering values are copied into the holder, so this FilteringHandler is
        // resolved with the caller's mode and map rather than with no arguments. The same instance
        // then goes to the reducer and to the view model.
        FilteringHandler filteringHandler = (FilteringHandler) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(FilteringHandler.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(filteringArgs, 2))));
        TimeZoneProvider timeZoneProvider = (TimeZoneProvider) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(TimeZoneProvider.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        ConditionSetChecker conditionSetChecker = (ConditionSetChecker) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ConditionSetChecker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        TimedScheduleItemRepository repository = (TimedScheduleItemRepository) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(TimedScheduleItemRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // This lookup passes the "MySchedule" tag where the others pass Unit, so the favorites
        // filter comes from the binding under that tag.
        FavoritesFilter favoritesFilter = (FavoritesFilter) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MySchedule", new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        InterestsConfigurationHolder interestsConfigurationHolder = (InterestsConfigurationHolder) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(InterestsConfigurationHolder.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // The reminders of My Schedule's items run from the schedule's first showing on.
        Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ReminderListener.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        RouteNavigator routeNavigator = (RouteNavigator) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RouteNavigator.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        UrlParamResolver urlParamResolver = (UrlParamResolver) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // Arguments are positional, and several neighbours are unrelated types. Keep the order in
        // step with the ScheduleReducer constructor.
        ScheduleReducer scheduleListSection = new ScheduleReducer(repository, favoritesFilter, filteringHandler, timeZoneProvider, scheduleLayoutData, urlParamResolver, interestsConfigurationHolder);
        // The list section comes before the item section. The item section opens the tapped
        // item's detail and the top bar's screens through the route navigator.
        List list = CollectionsKt.listOf(scheduleListSection, new ScheduleItemSection(routeNavigator, scheduleLayoutData));
        // One IO-dispatcher scope is created per call. It is given to both the store and the view
        // model, so their coroutines run in the same scope.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // The store starts from the caller's scheduleState and reduces through the sections.
        LayoutProvider createStore = new LayoutProvider(scheduleState, list, scheduleListSection, scope);
        // The filtering handler, time zone provider and layout data are the same instances already
        // given to the reducer and item section. This means the view model and the store work on
        // shared objects.
        return new ScheduleListViewModel(localization, filteringHandler, timeZoneProvider, scheduleLayoutData, createStore, scope, conditionSetChecker);
    }
}
