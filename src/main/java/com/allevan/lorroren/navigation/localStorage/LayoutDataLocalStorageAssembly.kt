package com.allevan.lorroren.navigation.localStorage

import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import app.content3.LocalStorage
import app.content3.UrlParamResolver
import app.filtering.providers.FilteringModule
import layout.LayoutDataProvider
import app.localstorage.LocalStorageBinder
import app.modules.ViewModelBinder
import app.di.registry.BindingScope

/**
 * Dependency injection assembly for the layout data local storage functionality.
 *
 * Registered components:
 * - `LayoutDataProvider`: provided under the `Unit` qualifier
 * - `LocalStorage`: singleton under the "LayoutDataLocalStorageContainer" qualifier
 * - `UrlParamResolver`: provided under the "LayoutDataLocalStorage" qualifier
 */
class LayoutDataLocalStorageAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // Unit is used as the qualifier, so lookups for LayoutDataProvider must ask for Unit
        // rather than a name.
        registry.register(LayoutDataProvider::class, BindingScope.PROVIDER, Unit, LocalStorageBinder(0))

        // Singleton, so every consumer of this qualifier shares one LocalStorage; the string must
        // match exactly where it is looked up.
        registry.register(LocalStorage::class, BindingScope.SINGLETON, "LayoutDataLocalStorageContainer", FilteringModule(1))

        registry.register(UrlParamResolver::class, BindingScope.PROVIDER, "LayoutDataLocalStorage", ViewModelBinder(1))
    }
}
