package com.allevan.core.services.iplocation

import app.conditions2.ConditionCheckerProvider
import app.conditions2.ConditionEvaluator
import app.di.params.ParametersHolder
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.resolver.BindingResolver
import app.di4.ModuleAssembly
import app.util.Instances
import bindings.IPLocationRecipe
import bindings.IPLocationService
import bindings.IPLocationStore

/**
 * Assembly for the @see IPLocationService and @see IPLocationRestrictedAreaCondition.
 * The assembly also resolves the service when it is loaded.
 */
class IPLocationAssembly : ModuleAssembly {
    override fun resolve(resolver: BindingResolver) {
        // The service is fetched and retained at load time, so the singleton is created eagerly.
        // The cast fails if the resolver is not a BindingRegistry.
        Instances.retain(
            (resolver as BindingRegistry).get(IPLocationService::class, Unit, ParametersHolder(*arrayOf<Any>()))
        )
    }

    override fun register(registry: BindingRegistry) {
        registry.bind(IPLocationStore::class, BindingScope.SINGLETON, Unit) {
            IPLocationStore()
        }
        // A fresh recipe is built on every resolution, under the "recipe" qualifier.
        registry.bind(IPLocationRecipe::class, BindingScope.PROVIDER, "recipe") {
            IPLocationRecipe()
        }
        registry.bind(IPLocationService::class, BindingScope.SINGLETON, Unit) {
            IPLocationService(
                api = resolveTyped(),
                store = resolveTyped(),
            )
        }

        // Registered under the condition's key, so each lookup by that key gets a new checker.
        registry.bind(
            ConditionEvaluator::class,
            BindingScope.PROVIDER,
            IPLocationRestrictedAreaCondition.key,
            ConditionCheckerProvider {
                IPLocationConditionChecker(
                    service = resolveTyped(),
                )
            }
        )
    }
}
