package com.allevan.core.recipe

import app.auth.signing.CoreAPI
import app.auth.signing.HttpCoreAPI
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import configuration.ConfigurationHolder
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The core's own configuration (of CoreAssembly): the holder of the applied content's core
 * configuration, the recipe that fills it, and the core API reached through its transport layer.
 */
class CoreRecipeAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        registry.register(ConfigurationHolder::class, BindingScope.SINGLETON, Unit) { _, _ -> ConfigurationHolder() }
        registry.register(CoreRecipe::class, BindingScope.PROVIDER, "recipe") { injector, _ ->
            CoreRecipe(Resolution.unwrap(injector.resolve(ConfigurationHolder::class, Unit, ArgsHolder())) as ConfigurationHolder)
        }
        registry.register(CoreAPI::class, BindingScope.SINGLETON, Unit) { injector, _ ->
            HttpCoreAPI(Resolution.unwrap(injector.resolve(ConfigurationHolder::class, Unit, ArgsHolder())) as ConfigurationHolder)
        }
    }
}
