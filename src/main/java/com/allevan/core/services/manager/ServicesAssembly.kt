package com.allevan.core.services.manager

import app.content.serializers.ContentRepository
import app.di.injection.Injector
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.services.ConfigurationHolderFactory
import app.services.ConfigurationWrapperFactory
import app.services.ServiceManager
import app.services.ServiceModuleFactory
import app.services.ServicesConfigurationHolder
import app.services.ServicesConfigurationWrapper
import bindings.ConfigurationSource
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The service manager: the holder of the content's services configuration, its recipe
 * ("recipe"), the source that says when the content is in, and the manager that switches every
 * ServiceAspectController binding (the trackers' providers) on and off.
 */
class ServicesAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registry.register(ServicesConfigurationHolder::class, BindingScope.SINGLETON, Unit) { _, _ -> ConfigurationHolderFactory.invoke() }
        registry.register(ServicesConfigurationWrapper::class, BindingScope.PROVIDER, "recipe") { injector, _ ->
            ConfigurationWrapperFactory.CONFIG_FACTORY.invoke(
                Resolution.unwrap(injector.resolve(ServicesConfigurationHolder::class, Unit, ArgsHolder())) as ServicesConfigurationHolder
            )
        }
        registry.register(ConfigurationSource::class, BindingScope.SINGLETON, Unit) { injector, _ ->
            ConfigurationSource(Resolution.unwrap(injector.resolve(ContentRepository::class, Unit, ArgsHolder())) as ContentRepository)
        }
        @Suppress("UNCHECKED_CAST")
        registry.register(ServiceManager::class, BindingScope.SINGLETON, Unit, ServiceModuleFactory() as (Injector, ArgsHolder) -> ServiceManager)
    }
}
