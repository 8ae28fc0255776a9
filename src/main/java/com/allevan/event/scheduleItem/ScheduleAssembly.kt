package com.allevan.event.scheduleItem

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import app.di.ScheduleBindingFactory
import bindings.ScheduleDetailBinding
import bindings.ScheduleFeatureBinding
import app.di.ServiceBindingFactory
import com.allevan.event.scheduleItem.conditions.IsInMyScheduleCondition
import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel
import com.allevan.lorroren.counter.Counter
import app.lorroren.di.ScheduleConditionBinding
import app.conditions2.JsonConditionEvaluator
import app.schedule.ScheduleItemDetailViewModel
import factories.ScheduleItemRepositoryFactory
import favorites.FavoritesFilter
import features.registerFeature
import registry.BindingKind
import app.di.registry.BindingRegistry
import app.schedule2.ScheduleItemRepository
import schedule.ConditionProviderBinding
import schedule.CounterProviderBinding
import schedule.ScheduleListViewModelFactory
import schedule.ScheduleViewModelFactory
import schedule.ViewModelFactoryBinding
import schedule.ViewModelProviderBinding
import scheduledetail.ScheduleItemDetailFeature
import scope.BindingScope

/**
 * Registers the schedule repository, view models, features, the MySchedule favorites filter,
 * counter and condition with the binding registry.
 */
class ScheduleAssembly : ModuleAssembly {
    override fun onScope(scope: BindingScope) {}
    /**
     * Each entry is keyed by type plus qualifier: both view models register under ViewModel::class
     * and differ only by their Java class, the repository uses Unit, and the filter, counter and
     * condition use a string or constant key. Changing a qualifier changes the key that lookups
     * must use.
     */
    override fun bind(registry: BindingRegistry) {
    // Repository ScheduleItemRepository
    registry.register(
        ScheduleItemRepository::class,
        BindingKind.PROVIDER,
        Unit,
        ScheduleItemRepositoryFactory()
    )

    // ScheduleListViewModel
    registry.register(
        ViewModel::class,
        BindingKind.PROVIDER,
        ScheduleListViewModel::class.java,
        ViewModelProviderBinding(ScheduleListViewModelFactory())
    )

    // ScheduleItemDetailViewModel
    registry.register(
        ViewModel::class,
        BindingKind.PROVIDER,
        ScheduleItemDetailViewModel::class.java,
        ViewModelFactoryBinding(ScheduleViewModelFactory())
    )

    // Feature ScheduleItemDetailFeature
    registry.registerFeature(
        ScheduleItemDetailFeature.FEATURE_KEY,
        ScheduleDetailBinding()
    )

    // Feature ScheduleFeature
    registry.registerFeature(
        ScheduleFeature.FEATURE_KEY,
        ScheduleFeatureBinding()
    )

    // FavoritesFilter:MySchedule
    registry.register(
        FavoritesFilter::class,
        BindingKind.PROVIDER,
        "MySchedule",
        ScheduleBindingFactory()
    )

    // Counter
    registry.register(
        Counter::class,
        BindingKind.PROVIDER,
        WidgetCollectionCell.counterKey,
        CounterProviderBinding(ServiceBindingFactory())
    )

    // IsInMyScheduleCondition
    registry.register(
        JsonConditionEvaluator::class,
        BindingKind.PROVIDER,
        IsInMyScheduleCondition.KEY,
        ConditionProviderBinding(ScheduleConditionBinding())
    )
    }
}
