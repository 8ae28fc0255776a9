/*
 * Registers the IP location bindings with the registry: a singleton store, a recipe provider under
 * the "recipe" qualifier, a singleton service built on that store, and a condition checker exposed
 * as a JsonConditionEvaluator keyed by IPLocationRestrictedAreaCondition.key. Factories pull their
 * dependencies through resolveTyped when first resolved, not at registration.
 */
package com.allevan.core.services.iplocation

import app.conditions2.ConditionCheckerProvider
import app.conditions2.JsonConditionEvaluator
import parameters.ArgsHolder
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.resolver.BindingResolver
import app.di4.ModuleAssembly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import resolution.Resolution

/**
 * Assembly for the @see IPLocationService and @see IPLocationRestrictedAreaCondition.
 * The service is built, and starts its lookup, on first resolve.
 */
class IPLocationAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registry.register(IPLocationStore::class, BindingScope.SINGLETON, Unit) { _, _ ->
            IPLocationStore()
        }
        registry.register(IPLocationRecipe::class, BindingScope.PROVIDER, "recipe") { scope, _ ->
            IPLocationRecipe(scope.resolveTyped(), scope.resolveTyped())
        }
        // As a singleton, the service and its Dispatchers.IO scope are created once and shared.
        registry.register(IPLocationService::class, BindingScope.SINGLETON, Unit) { scope, _ ->
            IPLocationService(
                store = scope.resolveTyped(),
                apiFactory = ApiFactory(),
                scope = CoroutineScope(Dispatchers.IO),
                projectStorage = scope.resolveTyped(),
            )
        }

        // PROVIDER scope yields a new checker per resolve, each holding the same singleton
        // service.
        registry.register(
            JsonConditionEvaluator::class,
            BindingScope.PROVIDER,
            IPLocationRestrictedAreaCondition.key,
            ConditionCheckerProvider { scope, _ ->
                IPLocationConditionChecker(
                    service = scope.resolveTyped(),
                )
            }
        )
    }

    /**
     * T comes from the expected type at the call site, and the reified cast throws if the resolved
     * object is not a T.
     */
    private inline fun <reified T : Any> BindingResolver.resolveTyped(): T = Resolution.unwrap(resolve(T::class, Unit, ArgsHolder())) as T
}
