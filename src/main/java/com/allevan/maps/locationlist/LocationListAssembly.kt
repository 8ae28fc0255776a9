package com.allevan.maps.locationlist

import androidx.lifecycle.ViewModel
import app.di.injection.Injector
import app.favorites.FavoritesFilter
import app.widgets.resolver.WidgetResolver
import com.allevan.lorroren.filtering.FilteringHandler
import dependencies.AppDependencies
import localization.Localization
import resolution.Resolution
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.favorites2.ListProvider
import app.filter2.LocationListViewModelConstructor
import app.filter2.LocationsCoroutine
import app.maps2.MapsRepository
import dependencies.get
import features.registerFeature
import parameters.ArgsHolder

/**
 * The location lists: Maps.LocationsList version 1 (LocationListFeature's screen) and version 2, the generic list screen over the locations list provider
 * (`ListProvider.Locations`, the maps content's locations) with the MyLocations favourites bound by MapsAssembly.
 */
class LocationListAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registry.registerFeature(LocationListProvider.FEATURE_KEY) { LocationListViewModelConstructor().invoke() }
        registry.registerFeature(LocationListFeature.FEATURE_KEY) { LocationListFeature() }
        // The version 1 screen's view model, keyed by its class; the arguments are the filtering handler's starting
        // mode and the filters of each mode.
        registry.register(ViewModel::class, BindingScope.PROVIDER, LocationListViewModel::class.java) { injector: Injector, args: ArgsHolder ->
            LocationListViewModel(
                injector.get<MapsRepository>(), injector.get<Localization>(),
                Resolution.unwrap(injector.resolve(FilteringHandler::class, Unit, ArgsHolder(*args.values))) as FilteringHandler,
                injector.get<WidgetResolver>(), injector.get<FavoritesFilter<*>>("MyLocations") as FavoritesFilter<String>,
                AppDependencies.instance().locale,
            )
        }

        registry.register(ListProvider::class, BindingScope.PROVIDER, "ListProvider.Locations") { injector: Injector, _: ArgsHolder ->
            ListProvider(LocationsCoroutine(injector.get<MapsRepository>()))
        }
    }
}
