/*
 * Registers the assets module's three bindings: one AssetsConfigurationHolder for the whole app,
 * the assets recipe that fills it, and the assets storage built from it.
 */
package com.allevan.core.asset

import android.content.Context
import app.assets.AssetsStorage
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di3.ServiceFactory
import app.di4.ModuleAssembly
import app.factory.StorageServicesFactory
import app.storage2.StorageManager
import com.allevan.core.asset.recipe.AssetsRecipe
import dependencies.AppDependencies
import dependencies.get
import parameters.ArgsHolder
import resolution.Resolution
import text.AssetsConfigurationHolder

/** The assets module of the core: the holder of the content's assets configuration and its recipe. */
class AssetsAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // A singleton, so the recipe writing configuration.value and the storage built from the
        // holder share one instance.
        registry.register(AssetsConfigurationHolder::class, BindingScope.SINGLETON, Unit, ServiceFactory(1))
        // Provider scope builds a new recipe on each resolve under the name "recipe", but every
        // one gets the singleton holder.
        registry.register(AssetsRecipe::class, BindingScope.PROVIDER, "recipe") { injector, _ ->
            AssetsRecipe(Resolution.unwrap(injector.resolve(AssetsConfigurationHolder::class, Unit, ArgsHolder())) as AssetsConfigurationHolder)
        }
        // The downloaded assets of the configuration's event, in its project's files.
        registry.register(AssetsStorage::class, BindingScope.PROVIDER, Unit) { injector, _ ->
            StorageServicesFactory(
                injector.get<Context>(),
                injector.get<AssetsConfigurationHolder>(),
                injector.get<StorageManager>(),
                AppDependencies.instance().logger,
            )
        }
    }
}
