package com.allevan.maps.locationlist

import app.di.injection.Injector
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
 * The location lists: Maps.LocationsList version 2, the generic list screen over the locations list provider
 * (`ListProvider.Locations`, the maps content's locations) with the MyLocations favourites bound by MapsAssembly.
 */
class LocationListAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registry.registerFeature(LocationListProvider.FEATURE_KEY) { LocationListViewModelConstructor().invoke() }
        // Waits for LocationListFeature (version 1: LocationListLayout and com.allevan.lorroren.lists.ListViewModel):
        // registry.registerFeature(LocationListFeature.FEATURE_KEY) { LocationListFeature() }

        registry.register(ListProvider::class, BindingScope.PROVIDER, "ListProvider.Locations") { injector: Injector, _: ArgsHolder ->
            ListProvider(LocationsCoroutine(injector.get<MapsRepository>()))
        }
    }
}
