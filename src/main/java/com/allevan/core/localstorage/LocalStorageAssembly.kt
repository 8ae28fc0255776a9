package com.allevan.core.localstorage

import app.di4.ModuleAssembly
import checks.ConditionCheckerFactory
import app.conditions2.ConditionCheckerProvider
import inject.KClassRegistry
import kotlinx.serialization.json.Json
import app.di.registry.BindingRegistry
import registry.BindingScope
import storage.LocalStorage
import app.content3.UrlParamResolver

/**
 * Local storage module assembly.
 *
 * Registers:
 * - Condition checker provider for local storage query condition
 * - UrlParamResolver (singleton)
 * - LocalStorage
 * - Json instance named "localStorage" (singleton)
 */
class LocalStorageAssembly : ModuleAssembly {

    override fun configureRegistry(registry: KClassRegistry) {
        // No dynamic registry configuration needed
    }

    override fun registerComponents(registry: BindingRegistry) {
        // Local storage condition
        registry.register(
            ConditionCheckerProvider::class,
            BindingScope.PROVIDER,
            LocalStorageQueryCondition.key,
            ConditionCheckerFactory { storage -> LocalStorageQueryCondition(storage) }
        )

        // LocalStorage and UrlParamResolver
        registry.apply {
            register(UrlParamResolver::class, BindingScope.SINGLETON, Unit) { UrlParamResolver() }
            register(LocalStorage::class, BindingScope.PROVIDER, Unit) { LocalStorage() }
        }

        // Json instance used by local storage
        registry.apply {
            // `Json` here is the kotlinx default instance, so lookups under the name
            // "localStorage" get default settings.
            register(Json::class, BindingScope.SINGLETON, "localStorage") { Json }
        }
    }

    companion object
}
