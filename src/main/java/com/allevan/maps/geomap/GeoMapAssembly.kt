package com.allevan.maps.geomap

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.feature.FeatureInitializer
import app.feature.FeatureResolver
import app.maps.FeatureBindingFactory
import app.maps2.MapsRepository
import app.model.SyncRepository
import app.navigation.RouteNavigator
import com.allevan.lorroren.filtering.FilteringHandler
import dependencies.get
import features.registerFeature
import geomapviewmodel.GeoMapViewModel
import localization.Localization
import parameters.ArgsHolder
import app.location.LocationService
import resolution.Resolution

/**
 * The geo map's bindings: the Maps.GeoMap feature and its view model (under its class, as the
 * screen's factory resolves it, with the filter bar's mode and saved filtering as arguments).
 */
class GeoMapAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // FeatureBindingFactory's feature kind (0) builds the GeoMapFeature.
        registry.registerFeature(GeoMapFeature.featureKey) { injector -> FeatureBindingFactory(0).invoke(injector, ArgsHolder()) as FeatureInitializer }
        registry.register(ViewModel::class, BindingScope.PROVIDER, GeoMapViewModel::class.java) { scope, args ->
            // Without arguments (a resolve outside the screen) the filter bar starts empty in the default mode.
            val filteringArgs = if (args.values.size >= 2) args else ArgsHolder(FilteringHandler.Mode.DEFAULT, emptyMap<Any, Any>())
            GeoMapViewModel(
                scope.get<MapsRepository>(), scope.get<AnalyticsTracker>(), scope.get<RouteNavigator>(),
                scope.get<LocationService>(), scope.get<SyncRepository>(), scope.get<Localization>(),
                Resolution.unwrap(scope.resolve(FilteringHandler::class, Unit, filteringArgs)) as FilteringHandler,
                scope.get<FeatureResolver>(),
            )
        }
    }
}
