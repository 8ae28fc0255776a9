/*
 * Registers a factory under EvribexFeature.DEFAULT_KEY that builds EvribexFeature from two
 * injector-resolved dependencies; configure does nothing.
 */
package com.allevan.thuzi.evribex

import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import dependencies.get
import features.registerFeature

internal class EvribexAssembly : ModuleAssembly {

    fun configure(scope: Any) {}

    override fun register(registry: BindingRegistry) {
        registry.registerFeature(EvribexFeature.DEFAULT_KEY) { injector -> EvribexFeature(injector.get(), injector.get()) }
    }
}
