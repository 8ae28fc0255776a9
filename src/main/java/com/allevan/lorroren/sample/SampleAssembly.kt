package com.allevan.lorroren.sample

import app.di4.ModuleAssembly
import features.registerFeature
import app.di.registry.BindingRegistry
import app.sample.factories.SampleLambda
import app.di.registry.BindingScope

/**
 * A dependencies assembly is a class defining how types provide module assembly.
 * */
class SampleAssembly : ModuleAssembly {

    /**
     * Left empty, so this assembly adds no scope overrides.
     */
    fun bindScope(scope: BindingScope) {
        // Overrides for a client can be added here
    }

    /** @see ModuleAssembly.registerBindings */
    override fun register(registry: BindingRegistry) {
        // The key is the same constant SampleFeature reports as its featureKey, so registration
        // and initializer stay in step.
        registerFeature(registry, SampleFeature.FEATURE_KEY, SampleLambda())
    }
}
