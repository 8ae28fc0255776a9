/*
 * Registers the maps feature's bindings. It first loads the geo-map, location-detail and
 * location-list sub-assemblies. It then adds a singleton MapsRepository built from the resolved
 * Localization, plus provider bindings that draw on it. Recipes, the locations search provider,
 * the "MyLocations" favourites filter, the in-my-locations condition and the my-locations counter
 * are each registered under a string or key qualifier, so several bindings of one type can
 * coexist. The private get and favorites helpers resolve dependencies through the scope handed to
 * each factory lambda, so they run whenever that lambda is invoked.
 */
package com.allevan.maps

import app.binding.provider.BindingProviderFactory
import app.binding.provider.CounterBinding
import app.maps.FeatureBindingFactory
import app.binding.provider.ContextMapsRepositoryFactory
import app.binding.provider.LocalizationServiceFactory
import app.binding.provider.LocationsSearchProviderFactory
import app.binding.provider.MapsRepositoryFactory
import app.conditions2.ConditionCheckerProvider as ProviderBindingFactory
import app.conditions2.JsonConditionEvaluator
import app.di.registry.BindingScope as BindingKind
import app.di.registry.BindingRegistry
import app.di.resolver.BindingResolver
import app.di4.ModuleAssembly
import app.favorites.FavoritesFilter
import app.maps2.ContextMapsRecipe
import app.maps2.MapsRecipe
import app.maps2.MapsRepository
import analytics.AnalyticsTracker
import android.content.Context
import com.allevan.lorroren.counter.Counter
import com.allevan.lorroren.search.logic.SearchProvider
import com.allevan.maps.common.IsInMyLocationsCondition
import com.allevan.maps.common.MyLocationsCounter
import com.allevan.maps.geomap.GeoMapAssembly
import com.allevan.maps.locationdetail.LocationDetailAssembly
import com.allevan.maps.locationlist.LocationListAssembly
import com.allevan.maps.searchProvider.LocationsSearchProvider
import kotlinx.serialization.json.JsonElement
import localization.Localization
import parameters.ArgsHolder
import resolution.Resolution

class MapsAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registry.loadAssembly(GeoMapAssembly())
        registry.loadAssembly(LocationDetailAssembly())
        registry.loadAssembly(LocationListAssembly())

        // Registered with the Unit qualifier, which is the one the get helper resolves, so this is
        // the MapsRepository the other factories here receive.
        registry.register(MapsRepository::class, BindingKind.SINGLETON, Unit) { scope, _ -> LocalizationServiceFactory.create(scope.get<Localization>()) as MapsRepository }

        // Two recipe bindings sit under distinct qualifiers; the "recipeOverride" one also takes
        // the Android Context.
        registry.register(MapsRecipe::class, BindingKind.PROVIDER, "recipe") { scope, _ -> MapsRepositoryFactory.create(scope.get<MapsRepository>()) as MapsRecipe }
        registry.register(ContextMapsRecipe::class, BindingKind.PROVIDER, "recipeOverride") { scope, _ ->
            ContextMapsRepositoryFactory.create(scope.get<Context>(), scope.get<MapsRepository>()) as ContextMapsRecipe
        }

        registry.register(SearchProvider::class, BindingKind.PROVIDER, LocationsSearchProvider.key) { scope, _ ->
            LocationsSearchProviderFactory.create(scope.get<MapsRepository>(), scope.get<Localization>()) as SearchProvider
        }
        // The "MyLocations" qualifier matches the one the favorites helper resolves, so the
        // condition below receives this filter.
        registry.register(FavoritesFilter::class, BindingKind.PROVIDER, "MyLocations", BindingProviderFactory())

        // A provider binding, so a new condition wraps the resolved favourites filter on each
        // resolve.
        registry.register(JsonConditionEvaluator::class, BindingKind.PROVIDER, IsInMyLocationsCondition.key, ProviderBindingFactory { scope, _ ->
            IsInMyLocationsCondition(scope.favorites())
        })
        // The counter's JSON params come as the resolve's first argument (CounterResolver).
        // FeatureBindingFactory's counter kind (1) builds the MyLocationsCounter with the MyLocations favourites.
        registry.register(Counter::class, BindingKind.PROVIDER, MyLocationsCounter.key) { scope, args ->
            CounterBinding(FeatureBindingFactory(1)).invoke(scope, args) as Counter<*>
        }
    }

    /**
     * Looks up the Unit-qualified binding of T with empty arguments, unwraps the Resolution result
     * and casts it to T.
     */
    private inline fun <reified T : Any> BindingResolver.get(): T = Resolution.unwrap(resolve(T::class, Unit, ArgsHolder())) as T

    /**
     * The cast is unchecked because the class literal carries no type argument, so the String
     * element type is only asserted here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun BindingResolver.favorites(): FavoritesFilter<String> =
        Resolution.unwrap(resolve(FavoritesFilter::class, "MyLocations", ArgsHolder())) as FavoritesFilter<String>
}
