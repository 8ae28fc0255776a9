/*
 * Registers the schedule module's bindings: repositories over the DatabaseSupplier, a UTC clock,
 * the reminders service and its settings view model, view models keyed by Java class, features,
 * the MySchedule favourites store, a counter and a condition evaluator. Each binding pairs a type,
 * a BindingKind and a key (Unit where none is needed) with a lambda that is given the Injector and
 * ArgsHolder. Dependencies are looked up inside those lambdas rather than at registration. The
 * reminders service, the counter and the condition all resolve the FavoritesFilter under
 * EventAssembly.MY_SCHEDULE and cast it to FavoritesFilter<Long>, which matches the
 * Long.serializer() given to registerFavorites. The counter takes its JSON configuration from the
 * first value in ArgsHolder.
 */
package com.allevan.event.scheduleItem

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import app.content3.UrlParamResolver
import app.event.EventConfigurationHolder
import app.notification2.NotificationPermissionService
import app.reminders.ConcreteScheduleRemindersService
import app.reminders.ReminderListener
import app.timezone.TimeZoneProvider
import app.di4.ModuleAssembly
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import localization.Localization
import com.allevan.event.EventAssembly
import com.allevan.event.data.TimedScheduleItemRepository
import com.allevan.event.scheduleItem.conditions.IsInMyScheduleCondition
import com.allevan.lorroren.counter.Counter
import app.conditions2.JsonConditionEvaluator
import analytics.AnalyticsTracker
import factories.ScheduleItemRepositoryFactory
import app.favorites.FavoritesFilter
import features.registerFeature
import app.di.registry.BindingScope as BindingKind
import app.di.registry.BindingRegistry
import app.di.injection.Injector
import app.schedule2.ScheduleItemRepository
import app.screens.FilterableSource
import dependencies.get
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import parameters.ArgsHolder
import schedule.ScheduleItemFactoryReference as ScheduleFeatureBinding
import schedule.ScheduleDetailFactoryReference as ScheduleDetailBinding
import suppliers.DatabaseSupplier
import app.di.registry.BindingScope
import androidx.lifecycle.ViewModel
import app.schedule.ScheduleItemDetailViewModel
import schedule.ScheduleViewModelFactory
import schedule.ScheduleListViewModelFactory
import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel
import scheduledetail.ScheduleItemDetailFeature
import scheduledetails.ScheduleDetailsRepository
import stage.data.DatabaseStageRepository
import stage.data.StageRepository
import viewmodels.AppViewModelFactory
import app.content.provider.ReminderSettingsViewModel
import app.reminders.RemindersFeature

/**
 * Implements ModuleAssembly so the DI setup can call register with its registry.
 */
class ScheduleAssembly : ModuleAssembly {
    fun onScope(scope: BindingScope) {}
    /**
     * Bindings of the same type are kept apart by their key. For example, ViewModel is registered
     * three times, keyed by ReminderSettingsViewModel, ScheduleListViewModel and
     * ScheduleItemDetailViewModel classes. Counter uses ScheduleItemsCounter.counterKey, and
     * JsonConditionEvaluator uses IsInMyScheduleCondition.KEY.
     */
    override fun register(registry: BindingRegistry) {
    // Repository ScheduleItemRepository
    registry.register(
        ScheduleItemRepository::class,
        BindingKind.PROVIDER,
        Unit,
        ScheduleItemRepositoryFactory()
    )
    // The repository is the items source of the MySchedule favourites; the timed items (with slots and stages)
    // are what the schedule screen lists.
    registry.register(FilterableSource::class, BindingKind.PROVIDER, EventAssembly.MY_SCHEDULE) { injector: Injector, _: ArgsHolder ->
        injector.get<ScheduleItemRepository>()
    }
    // Built on the shared DatabaseSupplier; the reminders service below resolves it to read the
    // timed items.
    registry.register(TimedScheduleItemRepository::class, BindingKind.PROVIDER, Unit) { injector: Injector, _: ArgsHolder ->
        TimedScheduleItemRepository(injector.get<DatabaseSupplier>())
    }
    // The clock the schedule's timeline reads "now" from (its cursor).
    registry.register(java.time.Clock::class, BindingKind.SINGLETON, Unit) { _: Injector, _: ArgsHolder -> java.time.Clock.systemUTC() }

    // The reminders of My Schedule's items (WorkManager jobs), kept in step from the first resolve on.
    registry.register(ReminderListener::class, BindingKind.SINGLETON, Unit) { injector: Injector, _: ArgsHolder ->
        val context = injector.get<Context>()
        // The manifest has no androidx.startup provider: WorkManager is set up on first use.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // WorkManager.getInstance is only reached after the initialize check above, so it has a
        // configured instance. UrlParamResolver is wrapped in lazy, so it is fetched from
        // AppDependencies only when the service first reads it, not while this binding is built.
        // The .also call starts collectScheduleReminders on the new instance before it is
        // returned. The single-thread scope and Dispatchers.IO are passed in for the service's
        // work.
        ConcreteScheduleRemindersService(
            WorkManager.getInstance(context),
            injector.get<CoroutineScope>("singleThreadScope"),
            Dispatchers.IO,
            injector.get<TimeZoneProvider>(),
            injector.get<Localization>(),
            injector.get<EventConfigurationHolder>(),
            injector.get<TimedScheduleItemRepository>(),
            lazy { AppDependencies.instance().inject<UrlParamResolver>() },
            injector.get<NotificationPermissionService>(),
            injector.get<FavoritesFilter<*>>(EventAssembly.MY_SCHEDULE) as FavoritesFilter<Long>,
        ).also { it.collectScheduleReminders() }
    }

    // The reminder picker (Event.ScheduleReminders) and its view model, handing the choice to the reminders service.
    registry.register(ViewModel::class, BindingKind.PROVIDER, ReminderSettingsViewModel::class.java) { injector: Injector, _: ArgsHolder ->
        ReminderSettingsViewModel(
            injector.get<EventConfigurationHolder>(),
            injector.get<NotificationPermissionService>(),
            injector.get<ReminderListener>(),
            lazy { AppDependencies.instance().inject<UrlParamResolver>() },
        )
    }
    // The feature key maps to a lambda that makes a new RemindersFeature, with no injector
    // lookups.
    registry.registerFeature(RemindersFeature.scheduleRemindersKey) { RemindersFeature() }

    // ScheduleListViewModel
    registry.register(
        ViewModel::class,
        BindingKind.PROVIDER,
        ScheduleListViewModel::class.java
    ) { injector: Injector, args: ArgsHolder -> ScheduleListViewModelFactory().invoke(injector, args) as ViewModel }

    // ScheduleItemDetailViewModel
    registry.register(
        ViewModel::class,
        BindingKind.PROVIDER,
        ScheduleItemDetailViewModel::class.java
    ) { injector: Injector, args: ArgsHolder -> ScheduleViewModelFactory().invoke(injector, args) as ViewModel }
    // The detail's time slot and stage, and the view models by class for the screens' viewModels { } factories.
    registry.register(ScheduleDetailsRepository::class, BindingKind.PROVIDER, Unit) { injector: Injector, _: ArgsHolder ->
        ScheduleDetailsRepository(injector.get<DatabaseSupplier>())
    }
    // The interface is bound to the database-backed implementation, which is given Dispatchers.IO
    // as its dispatcher.
    registry.register(StageRepository::class, BindingKind.PROVIDER, Unit) { injector: Injector, _: ArgsHolder ->
        DatabaseStageRepository(injector.get<DatabaseSupplier>(), Dispatchers.IO)
    }
    // Keeps one factory built around the injector passed in. The ViewModel bindings in this method
    // are keyed by each view model's Java class.
    registry.register(AppViewModelFactory::class, BindingKind.SINGLETON, Unit) { injector: Injector, _: ArgsHolder ->
        AppViewModelFactory(injector)
    }

    // Feature ScheduleItemDetailFeature
    registry.registerFeature(
        ScheduleItemDetailFeature.FEATURE_KEY
    ) { ScheduleDetailBinding() }

    // Feature ScheduleFeature
    registry.registerFeature(
        ScheduleFeature.FEATURE_KEY
    ) { ScheduleFeatureBinding() }

    // FavoritesFilter:MySchedule
    // The ids in the project's storage (EventAssembly.registerFavorites); app.di.ScheduleBindingFactory's manager
    // with reminders and remote state waits for the reminders.
    EventAssembly.registerFavorites(
        registry,
        "MySchedule",
        Long.serializer()
    )

    // Counter
    registry.register(
        Counter::class,
        BindingKind.PROVIDER,
        ScheduleItemsCounter.counterKey
    ) { injector: Injector, args: ArgsHolder ->
        ScheduleItemsCounter(args.values[0] as JsonElement, injector.get<FavoritesFilter<*>>(EventAssembly.MY_SCHEDULE) as FavoritesFilter<Long>, injector.get<AnalyticsTracker>())
    }

    // IsInMyScheduleCondition
    registry.register(
        JsonConditionEvaluator::class,
        BindingKind.PROVIDER,
        IsInMyScheduleCondition.KEY
    ) { injector: Injector, _: ArgsHolder ->
        IsInMyScheduleCondition(injector.get<FavoritesFilter<*>>(EventAssembly.MY_SCHEDULE) as FavoritesFilter<Long>)
    }
    }
}
