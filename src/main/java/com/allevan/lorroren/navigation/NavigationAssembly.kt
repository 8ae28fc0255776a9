package com.allevan.lorroren.navigation

import app.di.registry.BindingRegistry
import app.di.registry.BindingType
import app.di.scope.BindingScope
import app.di4.ModuleAssembly
import app.feature.FeatureResolver
import app.navigation.RouteNavigator
import com.allevan.lorroren.navigation.feature.DIFeatureResolver

class NavigationAssembly : ModuleAssembly {

    /**
     * Nothing needs preparing in the scope.
     */
    override fun prepare(scope: BindingScope) = Unit

    override fun assemble(registry: BindingRegistry) {
        // Both factories ignore the resolver argument and build their instances without
        // dependencies, keyed by Unit.
        registry.register(FeatureResolver::class, BindingType.PROVIDER, Unit) { get -> DIFeatureResolver() }
        registry.register(RouteNavigator::class, BindingType.PROVIDER, Unit) { get -> DIRouteNavigator() }
    }
}
