/*
 * Registers the location detail feature and a factory that builds LocationDetailViewModel from
 * container bindings.
 */
package com.allevan.maps.locationdetail

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import features.registerFeature
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.resolver.BindingResolver
import app.favorites.FavoritesFilter
import app.locationdetail.LocationDetailViewModel
import app.locationdetail.LocationDetailViewModelFactory
import app.maps2.MapsRepository
import app.widgets.resolver.WidgetResolver
import localization.Localization
import parameters.ArgsHolder
import resolution.Resolution

class LocationDetailAssembly : ModuleAssembly {

    /**
     * Line-length and unchecked-cast warnings are suppressed here. The favorites filter resolution
     * below is long, and its result is cast to FavoritesFilter<String> without any check of the
     * element type.
     */
    @Suppress("ktlint:max-line-length", "UNCHECKED_CAST")
    override fun register(registry: BindingRegistry) {
        registry.registerFeature(LocationDetailFeature.featureKey) { LocationDetailFeature() }
        // The view model's dependencies come from the container; the location ID reaches the
        // screen through the layout data.
        registry.register(
            ViewModel::class,
            BindingScope.PROVIDER,
            LocationDetailViewModel::class.java,
            LocationDetailViewModelFactory { scope, _ ->
                LocationDetailViewModel(
                    scope.get<Localization>(),
                    scope.get<MapsRepository>(),
                    scope.get<WidgetResolver>(),
                    Resolution.unwrap(scope.resolve(FavoritesFilter::class, "MyLocations", ArgsHolder())) as FavoritesFilter<String>,
                )
            }
        )
    }

    /**
     * Resolves a binding for T with a Unit argument and an empty ArgsHolder, unwraps the
     * Resolution and casts it to T. Because the type parameter is reified, each scope.get call
     * above takes its type from the constructor parameter it fills.
     */
    private inline fun <reified T : Any> BindingResolver.get(): T = Resolution.unwrap(resolve(T::class, Unit, ArgsHolder())) as T
}
