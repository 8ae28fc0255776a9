package com.allevan.maps

import app.binding.factory.IsInMyLocationsConditionFactory
import app.binding.factory.MyLocationsCounterFactory
import app.binding.provider.BindingProviderFactory
import app.binding.provider.ContextMapsRepositoryFactory
import app.binding.provider.CounterBinding
import app.binding.provider.LocalizationServiceFactory
import app.binding.provider.LocationsSearchProviderFactory
import app.binding.provider.MapsRepositoryFactory
import app.binding.provider.ProviderBindingFactory
import app.conditions2.JsonConditionEvaluator
import app.di.registry.BindingKind
import app.di.registry.BindingRegistry
import app.di.scope.BindingScope
import app.di4.ModuleAssembly
import app.favorites.FavoritesFilter
import app.maps2.ContextMapsRecipe
import app.maps2.MapsRecipe
import app.maps2.MapsRepository
import com.allevan.lorroren.counter.Counter
import com.allevan.lorroren.search.logic.SearchProvider
import com.allevan.maps.common.IsInMyLocationsCondition
import com.allevan.maps.common.MyLocationsCounter
import com.allevan.maps.geomap.GeoMapAssembly
import com.allevan.maps.locationdetail.LocationDetailAssembly
import com.allevan.maps.locationlist.LocationListAssembly
import com.allevan.maps.searchProvider.LocationsSearchProvider

/**
 * Registers the maps feature: the geo map, location detail and location list sub-assemblies, then
 * the repository, recipes, search, favorites filter, condition and counter bindings.
 */
class MapsAssembly : ModuleAssembly {

    /**
     * No setup is needed at initialization; all bindings come from registerBindings.
     */
    override fun onInitialize(scope: BindingScope) = Unit

    override fun registerBindings(registry: BindingRegistry) {
        registry.loadAssembly(GeoMapAssembly())
        registry.loadAssembly(LocationDetailAssembly())
        registry.loadAssembly(LocationListAssembly())

        // Registered as a singleton under the Unit key, unlike the named provider bindings below.
        registry.register(MapsRepository::class, BindingKind.SINGLETON, Unit, LocalizationServiceFactory())

        // The two recipe bindings differ only by key, "recipe" and "recipeOverride", so each
        // resolves separately.
        registry.register(MapsRecipe::class, BindingKind.PROVIDER, "recipe", MapsRepositoryFactory())
        registry.register(ContextMapsRecipe::class, BindingKind.PROVIDER, "recipeOverride", ContextMapsRepositoryFactory())

        // Keyed by LocationsSearchProvider.key, the same key that type exposes for lookups.
        registry.register(SearchProvider::class, BindingKind.PROVIDER, LocationsSearchProvider.key, LocationsSearchProviderFactory())
        registry.register(FavoritesFilter::class, BindingKind.PROVIDER, "MyLocations", BindingProviderFactory())

        // Registered under IsInMyLocationsCondition.key ("Map.IsInMyLocations"), the key that
        // condition itself publishes.
        registry.register(JsonConditionEvaluator::class, BindingKind.PROVIDER, IsInMyLocationsCondition.key, ProviderBindingFactory(IsInMyLocationsConditionFactory()))
        registry.register(Counter::class, BindingKind.PROVIDER, MyLocationsCounter.key, CounterBinding(MyLocationsCounterFactory()))
    }
}
