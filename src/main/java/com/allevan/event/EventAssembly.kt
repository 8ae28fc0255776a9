package com.allevan.event

import activity.repository.ActivityRepository
import activity.repository.DatabaseActivityRepository
import androidx.lifecycle.ViewModel
import app.activity2.ActivitiesListViewModel
import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import app.di.injection.Injector
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.favorites.FavoritesFilter
import app.favorites.FavoritesManager
import app.favorites2.ListProvider
import app.screens.FilterableSource
import analytics.AnalyticsTracker
import com.allevan.event.activity.ActivitiesListFeature
import com.allevan.event.activity.ActivitiesListFunction
import com.allevan.event.activity.ActivityDetailFeature
import app.activity2.InterestRepository
import app.widgets.resolver.WidgetCollectionLookup
import com.allevan.event.data.TimedScheduleItemRepository
import com.allevan.event.activity.MyActivitiesCounter
import com.allevan.event.activity.MyActivitiesListProvider
import com.allevan.event.activity.conditions.IsInMyActivitiesCondition
import com.allevan.event.automation.AutomationAssembly
import com.allevan.event.dao.EventDatabaseAssembly
import com.allevan.event.performers.PerformerAssembly
import com.allevan.event.scheduleItem.ScheduleAssembly
import com.allevan.lorroren.counter.Counter
import com.allevan.lorroren.filtering.FilteringHandler
import app.widgets.resolver.WidgetResolver
import app.modules.event.ActivitiesScreenFactory
import app.modules.event.CounterFactory
import app.modules.event.IsInMyActivitiesConditionFactory
import kotlinx.coroutines.Dispatchers
import localization.Localization
import resolution.Resolution
import dependencies.AppDependencies
import dependencies.get
import dependencies.inject
import features.registerFeature
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import parameters.ArgsHolder
import suppliers.DatabaseSupplier

/**
 * The event module: its database, the schedule (ScheduleAssembly: My Schedule and Event.Schedule), the performers
 * (PerformerAssembly), and the favourites list My Activities with its condition and counter. The sub-assemblies that
 * do not build yet are loaded here as they come in: com.allevan.event.automation.AutomationAssembly (and the
 * activities bindings of app.modules.event); until then this assembly binds the My Activities favourites filter,
 * condition and counter those assemblies would register.
 */
class EventAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registry.loadAssembly(EventDatabaseAssembly())

        // The schedule items repository, the My Schedule favourites, condition and counter, the schedule feature.
        registry.loadAssembly(ScheduleAssembly())
        // The performers repository, the My Performers favourites, condition and counter: PerformerAssembly.
        registry.loadAssembly(PerformerAssembly())
        // The automations of the event configuration (eventFeatureInfo.automations) and their runner.
        registry.loadAssembly(AutomationAssembly())
        registerFavorites(registry, MY_ACTIVITIES, Long.serializer())
        // The activities of the event database (read on the IO dispatcher); also the items of the My Activities favourites.
        registry.register(ActivityRepository::class, BindingScope.PROVIDER, Unit) { injector: Injector, _: ArgsHolder -> DatabaseActivityRepository(injector.get<DatabaseSupplier>(), Dispatchers.IO) }
        registry.register(FilterableSource::class, BindingScope.PROVIDER, MY_ACTIVITIES) { injector: Injector, _: ArgsHolder -> injector.get<ActivityRepository>() }
        // Event.ActivitiesList v1 and its view model (keyed by its class; the arguments are the filtering mode and the screen's modes).
        registerFeature(registry, ActivitiesListFeature.FEATURE_KEY) { ActivitiesListFeature() }
        registry.register(ViewModel::class, BindingScope.PROVIDER, ActivitiesListViewModel::class.java) { injector: Injector, args: ArgsHolder ->
            ActivitiesScreenFactory().invoke(injector, args) as ActivitiesListViewModel
        }
        // The activities as list provider elements, and the My Activities list (Event.ActivitiesList v2) over them.
        registry.register(ListProvider::class, BindingScope.PROVIDER, "ListProvider.Activities") { injector: Injector, _: ArgsHolder -> ListProvider(ActivitiesListFunction(injector.get<DatabaseSupplier>())::invoke) }
        registerFeature(registry, MyActivitiesListProvider.FEATURE_KEY) { MyActivitiesListProvider() }
        // Event.ActivityDetail and its view model: the activity, its schedule items (My Schedule), My Activities.
        registerFeature(registry, ActivityDetailFeature.FEATURE_KEY) { ActivityDetailFeature() }
        registry.register(ViewModel::class, BindingScope.PROVIDER, InterestRepository::class.java) { injector: Injector, _: ArgsHolder ->
            InterestRepository(
                injector.get<ActivityRepository>(), injector.get<TimedScheduleItemRepository>(), injector.get<Localization>(),
                injector.get<FavoritesFilter<*>>(MY_SCHEDULE) as FavoritesFilter<Long>,
                injector.get<FavoritesFilter<*>>(MY_ACTIVITIES) as FavoritesFilter<Long>,
                injector.get<WidgetCollectionLookup>(), injector.get<WidgetResolver>(),
            )
        }

        registry.register(JsonConditionEvaluator::class, BindingScope.PROVIDER, IsInMyActivitiesCondition.conditionKey) { injector: Injector, args: ArgsHolder ->
            IsInMyActivitiesConditionFactory().invoke(injector, args) as IsInMyActivitiesCondition
        }

        // The counters get the counter's JSON parameters (`{predicate?}`) as their argument.
        registry.register(Counter::class, BindingScope.PROVIDER, MyActivitiesCounter.key) { injector: Injector, args: ArgsHolder ->
            CounterFactory().invoke(injector, args) as MyActivitiesCounter
        }
    }

    companion object {
        const val MY_SCHEDULE = "MySchedule"
        const val MY_PERFORMERS = "MyPerformers"
        const val MY_ACTIVITIES = "MyActivities"

        /**
         * The favourites filter of [list]: ids in the project's storage; its items come from the FilterableSource bound
         * under the same tag (the list's repository over the event database).
         */
        fun <T> registerFavorites(registry: BindingRegistry, list: String, idSerializer: KSerializer<T>) {
            registry.register(FavoritesFilter::class, BindingScope.PROVIDER, list) { _: Injector, _: ArgsHolder ->
                FavoritesManager(
                    list,
                    idSerializer,
                    { AppDependencies.instance().inject<UrlParamResolver>() },
                    { AppDependencies.instance().inject<FilterableSource<*>>(list) },
                )
            }
        }
    }
}
