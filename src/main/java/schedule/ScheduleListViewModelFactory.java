package schedule;

import app.core.ConsoleLogger;
import app.effects.StoreFactory;
import app.flow.FlowStep;
import app.navigation.RouteNavigator;
import app.schedule.ScheduleItemSection;
import app.timezone.TimeZoneProvider;
import app.conditions2.ConditionSetChecker;
import app.event.EventConfigurationHolder;
import app.favorites.FavoritesFilter;
import app.widgets.resolver.WidgetResolver;
import app.content3.UrlParamResolver;
import com.allevan.event.scheduleItem.ScheduleLayoutData;
import com.allevan.event.scheduleItem.viewmodel.ScheduleListSection;
import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel;
import com.allevan.event.scheduleItem.viewmodel.ScheduleState;
import com.allevan.lorroren.filtering.FilteringHandler;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import di.binding.BindingScope;
import di.parameters.ArgsHolder;
import localization.Localization;
import store.config.StoreConfig;
import favourites.FavouriteRepository;
import reminders.ReminderManager;
import event.reminders.ui.ReminderNavigator;
import api.ApiService;
import tap.ScheduleItemTapHandler;
import store.Store;
import store.EffectList;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Builds the schedule list view model for a view-model binding. The params args must come in this
 * order: filtering mode, filter map, layout data, initial state. Fewer than four args throws
 * ArrayIndexOutOfBoundsException, and a wrong order fails with ClassCastException.
 */
public final class ScheduleListViewModelFactory implements Function2 {
    @Override
    public final Object invoke(Object $this$bindViewModel, Object it) {
        BindingScope bindingScope = (BindingScope) $this$bindViewModel;
        // Holds exactly the mode and the map, so the FilteringHandler can be resolved with the
        // caller's filter settings.
        Object[] filteringArgs = new Object[2];
        ArgsHolder argsHolder = (ArgsHolder) it;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindViewModel");
        Intrinsics.checkNotNullParameter(argsHolder, "params");
        Object[] args = argsHolder.args;
        // The filtering mode and its map are handed on to the FilteringHandler binding.
        filteringArgs[0] = (FilteringHandler.Mode) args[0];
        filteringArgs[1] = (Map) args[1];
        ScheduleLayoutData scheduleLayoutData = (ScheduleLayoutData) args[2];
        ScheduleState scheduleState = (ScheduleState) args[3];
        // A dependency that takes no parameters is resolved with the Unit tag and an empty
        // ArgsHolder.
        Localization localization = (Localization) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // This one handler instance is passed to both sections and to the view model, so they all
        // share one filter state.
        FilteringHandler filteringHandler = (FilteringHandler) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(FilteringHandler.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(filteringArgs, 2))));
        TimeZoneProvider timeZoneProvider = (TimeZoneProvider) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(TimeZoneProvider.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        StoreConfig storeConfig = (StoreConfig) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(StoreConfig.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        ConditionSetChecker conditionSetChecker = (ConditionSetChecker) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ConditionSetChecker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        FavouriteRepository favouriteRepository = (FavouriteRepository) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(FavouriteRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // Resolved under the "MySchedule" tag instead of Unit, so it only matches a binding
        // registered under that tag.
        FavoritesFilter favoritesFilter = (FavoritesFilter) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MySchedule", new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        WidgetResolver widgetResolver = (WidgetResolver) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(WidgetResolver.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        EventConfigurationHolder eventConfigurationHolder = (EventConfigurationHolder) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(EventConfigurationHolder.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        ReminderManager reminderManager = (ReminderManager) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ReminderManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        RouteNavigator routeNavigator = (RouteNavigator) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RouteNavigator.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        ReminderNavigator reminderNavigator = (ReminderNavigator) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ReminderNavigator.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        UrlParamResolver urlParamResolver = (UrlParamResolver) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        ApiService apiService = (ApiService) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ApiService.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // Arguments are positional, and several neighbours are unrelated types. Keep the order in
        // step with the ScheduleListSection constructor.
        ScheduleListSection scheduleListSection = new ScheduleListSection(favouriteRepository, favoritesFilter, localization, filteringHandler, eventConfigurationHolder, reminderManager, timeZoneProvider, widgetResolver, scheduleLayoutData, routeNavigator, reminderNavigator, urlParamResolver, conditionSetChecker, apiService);
        ScheduleItemTapHandler scheduleItemTapHandler = (ScheduleItemTapHandler) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ScheduleItemTapHandler.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // The list section comes before the item section in the EffectList. Both use the same
        // layout data and time zone provider.
        List list = CollectionsKt.listOf((Object[]) new FlowStep[]{scheduleListSection, new ScheduleItemSection(scheduleItemTapHandler, filteringHandler, timeZoneProvider, scheduleLayoutData)});
        // The store starts from the caller's scheduleState and uses the reducer and effects from
        // the resolved StoreConfig.
        Store createStore = StoreFactory.createStore(scheduleState, new EffectList(list), storeConfig._reducer, storeConfig._effects);
        // Every call creates a new CoroutineScope on the IO dispatcher, so no two view models
        // share a scope.
        return new ScheduleListViewModel(localization, filteringHandler, timeZoneProvider, scheduleLayoutData, createStore, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), conditionSetChecker);
    }
}
