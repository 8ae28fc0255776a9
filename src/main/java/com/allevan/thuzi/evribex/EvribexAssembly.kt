package com.allevan.thuzi.evribex

import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import registration.register
import scope.BindingScope

internal class EvribexAssembly : ModuleAssembly {

    override fun configure(scope: BindingScope) {}

    override fun register(registry: BindingRegistry) {
        registry.register(
            key = EvribexFeature.DEFAULT_KEY,
            factory = ::EvribexFeature,
        )
    }
}
