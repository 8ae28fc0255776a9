/*
 * Registers a factory with the binding registry that creates a new FullScreenMediaFeature under
 * that feature's FEATURE_KEY.
 */
package com.allevan.lorroren.fullscreenmedia

import app.di4.ModuleAssembly
import features.registerFeature as registerFeatureFactory
import app.di.registry.BindingRegistry
import app.di.resolver.BindingResolver as BindingScope

class FullScreenMediaAssembly : ModuleAssembly {
    fun initialize(scope: BindingScope) {}

    override fun register(registry: BindingRegistry) {
        registerFeatureFactory(registry, FullScreenMediaFeature.FEATURE_KEY) { FullScreenMediaFeature() }
    }
}
