package com.allevan.maps.locationdetail

import androidx.lifecycle.s0_2
import app.di4.ModuleAssembly
import callbacks.FeatureRegistrar
import config.ConfigScope
import app.di.registry.BindingRegistry
import registry.BindingScope
import app.locationdetail.LocationDetailViewModel
import app.locationdetail.LocationDetailViewModelFactory

class LocationDetailAssembly : ModuleAssembly {
    override fun configure(scope: ConfigScope) {
        // nothing
    }

    @Suppress("ktlint:max-line-length")
    override fun register(registry: BindingRegistry) {
        // Binds the feature key to a lambda that builds a new LocationDetailFeature.
        FeatureRegistrar.register(registry, LocationDetailFeature.featureKey) { LocationDetailFeature() }
        // The view model takes no constructor arguments; the location ID reaches the screen
        // through the layout data.
        registry.register(
            s0_2::class,
            BindingScope.PROVIDER,
            LocationDetailViewModel::class.java,
            LocationDetailViewModelFactory { LocationDetailViewModel() }
        )
    }
}
