package com.allevan.maps.geomap

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.maps2.MapsRepository
import app.navigation.RouteNavigator
import dependencies.get
import geomapviewmodel.GeoMapViewModel

/**
 * The geo map's bindings: its view model (under its class, as the screen's factory resolves it).
 */
class GeoMapAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // Waits for GeoMapFragment (its map, bottom sheet and marker helpers are not built):
        // registry.registerFeature(GeoMapFeature.featureKey) { GeoMapFeature() }
        registry.register(ViewModel::class, BindingScope.PROVIDER, GeoMapViewModel::class.java) { scope, _ ->
            GeoMapViewModel(scope.get<MapsRepository>(), scope.get<AnalyticsTracker>(), scope.get<RouteNavigator>())
        }
    }
}
