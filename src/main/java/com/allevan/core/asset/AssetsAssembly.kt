package com.allevan.core.asset

import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di3.ServiceFactory
import app.di4.ModuleAssembly
import com.allevan.core.asset.recipe.AssetsRecipe
import parameters.ArgsHolder
import resolution.Resolution
import text.AssetsConfigurationHolder

/** The assets module of the core: the holder of the content's assets configuration and its recipe. */
class AssetsAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        registry.register(AssetsConfigurationHolder::class, BindingScope.SINGLETON, Unit, ServiceFactory(1))
        registry.register(AssetsRecipe::class, BindingScope.PROVIDER, "recipe") { injector, _ ->
            AssetsRecipe(Resolution.unwrap(injector.resolve(AssetsConfigurationHolder::class, Unit, ArgsHolder())) as AssetsConfigurationHolder)
        }
    }
}
