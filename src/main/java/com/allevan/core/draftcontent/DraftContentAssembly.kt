package com.allevan.core.draftcontent

import app.di4.ModuleAssembly
import app.conditions2.ConditionCheckerProvider
import app.conditions2.JsonConditionEvaluator
import draftcontent.DraftContentManager
import draftcontent.DraftContentManagerConstructor
import app.di.registry.BindingScope
import app.di.registry.BindingRegistry
import providers.DraftContentManagerModule
import app.di.resolver.BindingResolver
import parameters.ArgsHolder
import resolution.Resolution

class DraftContentAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        registry.register(DraftContentManager::class, BindingScope.PROVIDER, Unit, DraftContentManagerModule(1))

        val enabledKey = DraftContentCondition.enabledKey
        DraftContentManagerConstructor.constructorReference
        // Keyed by DraftContentCondition.enabledKey, so only lookups using that exact key reach
        // this evaluator provider.
        // (webview.ModuleFactory kind 1, inlined: ModuleFactory waits for the web view adapter.)
        registry.register(JsonConditionEvaluator::class, BindingScope.PROVIDER, enabledKey, ConditionCheckerProvider { scope, _ ->
            DraftContentManagerConstructor.constructorReference(Resolution.unwrap(scope.resolve(DraftContentManager::class, Unit, ArgsHolder())) as DraftContentManager)
        })
    }

    /**
     * No startup work; everything is supplied through the bindings registered above.
     */
    fun initialize(scope: BindingResolver) = Unit
}
