package com.allevan.core.deferredcommand

import android.content.Context
import app.filtering.providers.FilteringModule
import com.allevan.core.content.initialcontent.RunConfiguration
import app.di4.ModuleAssembly
import app.di.registry.DeferredBinding
import app.di.resolver.BindingResolver
import deferredcommand.Deferrer
import app.di.registry.BindingScope
import app.di.registry.BindingRegistry
import parameters.ArgsHolder
import refresh.NetworkRefreshSource
import refresh.RefreshSource
import resolution.Resolution

class DeferredCommandAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // Bound as a singleton, so the eager resolve in initialize yields the instance that later
        // lookups receive.
        registry.register(Deferrer::class, BindingScope.SINGLETON, Unit, FilteringModule(3))
        // Pending commands are run again whenever the device is back online.
        registry.register(RefreshSource::class, BindingScope.SINGLETON, Unit) { injector, _ ->
            NetworkRefreshSource(Resolution.unwrap(injector.resolve(Context::class, Unit, ArgsHolder())) as Context)
        }
        // Run once every assembly is loaded.
        registry.deferred += DeferredBinding { initialize(it) }
    }

    fun initialize(scope: BindingResolver) {
        // Throws ClassCastException if the given scope is not a BindingRegistry.
        val registry = scope as BindingRegistry
        // The service also needs the project's storage, whose run configuration the content
        // assembly binds; without it the Deferrer is left to its first resolve.
        if ((registry.resolve(Context::class, Unit, ArgsHolder()).second as Context?) != null &&
            registry.resolve(RunConfiguration::class, Unit, ArgsHolder()).second != null) {
            // Creates the Deferrer singleton once a Context can be resolved
            Resolution.unwrap(registry.resolve(Deferrer::class, Unit, ArgsHolder())) as Deferrer
        }
    }
}
