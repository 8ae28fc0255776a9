package com.allevan.thuzi.account.registration

import api.ThuziAPI
import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import app.di.injection.Injector
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import dependencies.get
import kotlinx.serialization.json.Json
import manager.DefaultRegistrationManager
import parameters.ArgsHolder
import recipe.RegistrationConfigurationHolder
import registration.ThuziRegistrationManager

/**
 * The built part of RegistrationAssembly (which waits for its feature, onboarding page and recipe classes): the
 * registration configuration, the Thuzi API, the registration manager and the Thuzi.Registration condition.
 */
class RegistrationManagerAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registry.register(RegistrationConfigurationHolder::class, BindingScope.SINGLETON, Unit) { _: Injector, _: ArgsHolder ->
            RegistrationConfigurationHolder()
        }
        // The same holder as the content's recipe.
        registry.register(RegistrationConfigurationHolder::class, BindingScope.PROVIDER, "recipe") { injector: Injector, _: ArgsHolder ->
            injector.get<RegistrationConfigurationHolder>()
        }
        registry.register(ThuziAPI::class, BindingScope.SINGLETON, Unit) { injector: Injector, _: ArgsHolder ->
            ThuziAPI(injector.get<Json>())
        }
        registry.register(ThuziRegistrationManager::class, BindingScope.SINGLETON, Unit) { injector: Injector, _: ArgsHolder ->
            DefaultRegistrationManager(injector.get<UrlParamResolver>(), injector.get(), injector.get(), injector.get())
        }
        registry.register(JsonConditionEvaluator::class, BindingScope.PROVIDER, ThuziRegisteredCondition.Key) { injector: Injector, _: ArgsHolder ->
            ThuziRegisteredCondition(injector.get<UrlParamResolver>())
        }
    }
}
