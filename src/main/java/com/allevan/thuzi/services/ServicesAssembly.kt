package com.allevan.thuzi.services

import app.di4.ModuleAssembly
import configuration.AssemblyConfiguration
import ir.e0_2
import content.di.SingletonFactory
import app.di.registry.BindingRegistry
import registry.BindingScope
import service.ServiceContract

class ServicesAssembly : ModuleAssembly {

    // This module has nothing to configure.
    override fun configure(configuration: AssemblyConfiguration) {}

    override fun load(registry: BindingRegistry) {
        val factory = SingletonFactory()
        // ServiceContract is bound with SINGLETON scope under qualifier e0_2.a, so lookups must
        // pass that same qualifier.
        registry.register(ServiceContract::class, BindingScope.SINGLETON, e0_2.a, factory)
    }
}
