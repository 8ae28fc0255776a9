package com.allevan.event.performers

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import com.allevan.event.performers.conditions.IsInMyPerformersCondition
import com.allevan.event.searchProvider.PerformersSearchProvider
import com.allevan.lorroren.counter.Counter
import app.conditions2.JsonConditionEvaluator
import favorites.FavoritesFilter
import feature.registerFeature
import app.favorites2.ListProvider
import registry.BindingKind
import app.di.registry.BindingRegistry
import scope.BindingScope
import search.ComponentRegistrar
import source.PerformerSource
import app.performers.viewmodel.PerformerDetailViewModel
import app.performers.viewmodel.PerformersListViewModel
import widget.PerformersWidget
import widgetbinding.registerWidget

internal class PerformerAssembly : ModuleAssembly {

    /**
     * This module adds no scopes; all its bindings are registered below.
     */
    override fun registerScopes(scope: BindingScope) {}

    override fun registerBindings(registry: BindingRegistry) {
        // Unit serves as the qualifier for the single PerformerSource binding.
        registry.register(PerformerSource::class, BindingKind.PROVIDER, Unit) { PerformerSource() }
        // Qualified by the string "MyPerformers"; a lookup with any other qualifier will not reach
        // this filter.
        registry.register(FavoritesFilter::class, BindingKind.PROVIDER, "MyPerformers") { FavoritesFilter() }

        registerFeature(registry, PerformersListFeature.performersListKey) { PerformersListFeature() }
        registerFeature(registry, PerformerDetailFeature.performerDetailKey) { PerformerDetailFeature() }

        registry.register(ListProvider::class, BindingKind.PROVIDER, "ListProvider.Performers") { ListProvider() }

        // View models are registered as ViewModel, keyed by their own Java class
        val createPerformersListViewModel = { PerformersListViewModel() }
        // Several bindings share the ViewModel type, so the view model's Java class is the key
        // that tells them apart. Lookups must pass that same class.
        registry.register(ViewModel::class, BindingKind.PROVIDER, PerformersListViewModel::class.java) {
            createPerformersListViewModel()
        }

        registerFeature(registry, PerformerPageFeature.featureKey) { PerformerPageFeature() }

        val createPerformerDetailViewModel = { PerformerDetailViewModel() }
        registry.register(ViewModel::class, BindingKind.PROVIDER, PerformerDetailViewModel::class.java) {
            createPerformerDetailViewModel()
        }

        registerWidget(registry, PerformersWidget.key) { PerformersWidget() }

        // Keyed by the provider's own key so it stays apart from other ComponentRegistrar
        // bindings.
        registry.register(ComponentRegistrar::class, BindingKind.PROVIDER, PerformersSearchProvider.key) {
            PerformersSearchProvider()
        }

        val createCondition = { IsInMyPerformersCondition() }
        registry.register(JsonConditionEvaluator::class, BindingKind.PROVIDER, IsInMyPerformersCondition.key) {
            createCondition()
        }

        val createCounter = { PerformersCounter() }
        registry.register(Counter::class, BindingKind.PROVIDER, PerformersCounter.key) {
            createCounter()
        }
    }
}
