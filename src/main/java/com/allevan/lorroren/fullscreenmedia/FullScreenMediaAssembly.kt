package com.allevan.lorroren.fullscreenmedia

import app.di4.ModuleAssembly
import registration.registerFeatureFactory
import app.di.registry.BindingRegistry
import scope.BindingScope

class FullScreenMediaAssembly : ModuleAssembly {
    override fun initialize(scope: BindingScope) {}

    override fun registerFeature(registry: BindingRegistry) {
        // Registered under the same key the feature reports as its featureKey, keeping both in
        // step.
        registerFeatureFactory(registry, FullScreenMediaFeature.FEATURE_KEY) { FullScreenMediaFeature() }
    }
}
