package com.allevan.thuzi.services

import app.di4.ModuleAssembly
import content.di.SingletonFactory
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import service.ServiceContract

class ServicesAssembly : ModuleAssembly {

    // This module has nothing to configure.
    fun configure(configuration: Any) {}

    override fun register(registry: BindingRegistry) {
        val factory = SingletonFactory()
        // ServiceContract is bound with SINGLETON scope under the Unit tag, so lookups must
        // pass that same qualifier.
        registry.register(ServiceContract::class, BindingScope.SINGLETON, Unit, factory)
    }
}
