package com.allevan.lorroren.navigation

import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.DIFeatureResolver

class NavigationAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // Both factories ignore the resolver argument and build their instances without
        // dependencies, keyed by Unit.
        registry.register(FeatureResolver::class, BindingScope.PROVIDER, Unit) { _, _ -> DIFeatureResolver() }
        // Waits for DIRouteNavigator (missing) and RouteNavigator (not yet built: AlertCallback and
        // TextInputCallback are missing, RegistrationFragment is not built).
        // registry.register(RouteNavigator::class, BindingScope.PROVIDER, Unit) { get -> DIRouteNavigator() }
    }
}
