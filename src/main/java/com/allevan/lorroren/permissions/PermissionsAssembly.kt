package com.allevan.lorroren.permissions

import app.di4.ModuleAssembly
import container.Container
import app.permissions.ModuleFactory
import permissions2.PermissionManager
import app.di.registry.BindingRegistry
import registry.BindingScope

internal class PermissionsAssembly : ModuleAssembly {
    override fun onCreate(container: Container) {
    }

    override fun registerBindings(registry: BindingRegistry) {
        // Registered as a singleton, so every lookup of PermissionManager shares one instance.
        registry.register(PermissionManager::class, BindingScope.SINGLETON, Unit, ModuleFactory(0))
    }
}
