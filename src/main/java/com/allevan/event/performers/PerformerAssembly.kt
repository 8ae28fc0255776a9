package com.allevan.event.performers

import androidx.lifecycle.ViewModel
import app.binding.PerformersFilteringHandler
import app.binding.PerformersListFunction
import app.binding.PerformerClassFactoryB
import app.binding.AssemblyBindings
import app.binding.PerformerClassFactoryC
import app.binding.PerformersSearchProviderFactory
import app.favorites2.ListProvider
import app.content3.UrlParamResolver
import app.di4.ModuleAssembly
import app.remotestate.RemoteStateWriter
import com.allevan.event.performers.conditions.IsInMyPerformersCondition
import com.allevan.event.performers.data.repository.DatabasePerformerRepository
import com.allevan.event.performers.data.repository.PerformerRepository
import com.allevan.lorroren.counter.Counter
import app.conditions2.JsonConditionEvaluator
import app.favorites.FavoritesFilter
import features.registerFeature
import app.di.injection.Injector
import app.di.registry.BindingScope as BindingKind
import app.di.registry.BindingRegistry
import app.performers.viewmodel.PerformerDetailViewModel
import app.performers.viewmodel.PerformersListViewModel
import dependencies.AppDependencies
import dependencies.get
import dependencies.inject
import kotlinx.serialization.json.JsonElement
import parameters.ArgsHolder
import resolution.Resolution
import app.widgets.resolver.WidgetResolver
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import localization.Localization
import suppliers.DatabaseSupplier
import com.allevan.event.searchProvider.PerformersSearchProvider
import com.allevan.lorroren.search.logic.SearchProvider
import routing.RouteResolver
import widget.PerformersWidget
import widgetbinding.registerWidget

class PerformerAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // Unit serves as the qualifier for the single PerformerRepository binding (the event database's performers).
        registry.register(PerformerRepository::class, BindingKind.PROVIDER, Unit) { injector: Injector, _: ArgsHolder -> DatabasePerformerRepository(injector.get<DatabaseSupplier>()) }
        // Qualified by the string "MyPerformers"; a lookup with any other qualifier will not reach
        // this filter. Ids in the project's performers storage, published as the "my_performers" remote state entry.
        registry.register(FavoritesFilter::class, BindingKind.PROVIDER, "MyPerformers") { injector: Injector, args: ArgsHolder ->
            AssemblyBindings(0).invoke(injector, args) as PerformersFilteringHandler
        }

        registerFeature(registry, PerformersListFeature.performersListKey) { PerformerClassFactoryC() }
        registerFeature(registry, PerformerDetailFeature.performerDetailKey) { PerformerClassFactoryB() }

        // The performers as list provider elements, for the generic list screen (tag "ListProvider.Performers").
        registry.register(ListProvider::class, BindingKind.PROVIDER, "ListProvider.Performers") { injector: Injector, _: ArgsHolder -> ListProvider(PerformersListFunction(injector.get<PerformerRepository>())::invoke) }

        // View models are registered as ViewModel, keyed by their own Java class; the argument is the screen's layout data.
        val createPerformersListViewModel = { injector: Injector, args: ArgsHolder ->
            PerformersListViewModel(
                args.values[0] as PerformersListLayoutData, injector.get<PerformerRepository>(), injector.get<FavoritesFilter<*>>("MyPerformers") as FavoritesFilter<String>,
                // The performers list has no filters: a handler in the default mode without filtering info.
                Resolution.unwrap(injector.resolve(FilteringHandler::class, Unit, ArgsHolder(FilteringHandler.Mode.DEFAULT, emptyMap<FilteringHandler.Mode, FilteringInfo?>()))) as FilteringHandler,
                injector.get<WidgetResolver>(), injector.get<Localization>(), AppDependencies.instance().locale,
            )
        }
        // Several bindings share the ViewModel type, so the view model's Java class is the key
        // that tells them apart. Lookups must pass that same class.
        registry.register(ViewModel::class, BindingKind.PROVIDER, PerformersListViewModel::class.java) { injector: Injector, args: ArgsHolder ->
            createPerformersListViewModel(injector, args)
        }

        registerFeature(registry, PerformerPageFeature.featureKey) { PerformerPageFeature() }

        val createPerformerDetailViewModel = { injector: Injector, args: ArgsHolder ->
            PerformerDetailViewModel(args.values[0] as PerformerDetailLayoutData, injector.get<PerformerRepository>(), injector.get<FavoritesFilter<*>>("MyPerformers") as FavoritesFilter<String>)
        }
        registry.register(ViewModel::class, BindingKind.PROVIDER, PerformerDetailViewModel::class.java) { injector: Injector, args: ArgsHolder ->
            createPerformerDetailViewModel(injector, args)
        }

        registerWidget(registry, PerformersWidget.key) { PerformersWidget() }

        // Keyed by the provider's own key so it stays apart from other SearchProvider
        // bindings.
        registry.register(SearchProvider::class, BindingKind.PROVIDER, PerformersSearchProvider.key) { injector: Injector, _: ArgsHolder ->
            PerformersSearchProviderFactory(injector.get<PerformerRepository>(), injector.get<Localization>(), injector.get<RouteResolver>())
        }

        val createCondition = { injector: Injector -> IsInMyPerformersCondition(injector.get<FavoritesFilter<*>>("MyPerformers") as FavoritesFilter<String>) }
        registry.register(JsonConditionEvaluator::class, BindingKind.PROVIDER, IsInMyPerformersCondition.KEY) { injector: Injector, _: ArgsHolder ->
            createCondition(injector)
        }

        // The counter gets the counter's JSON parameters (`{predicate?}`) as its argument.
        val createCounter = { injector: Injector, args: ArgsHolder -> MyPerformersCounter(args.values[0] as JsonElement, injector.get<FavoritesFilter<*>>("MyPerformers") as FavoritesFilter<String>) }
        registry.register(Counter::class, BindingKind.PROVIDER, MyPerformersCounter.key) { injector: Injector, args: ArgsHolder ->
            createCounter(injector, args)
        }
    }
}
