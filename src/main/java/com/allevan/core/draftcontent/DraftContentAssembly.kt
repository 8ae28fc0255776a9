package com.allevan.core.draftcontent

import app.di4.ModuleAssembly
import app.conditions2.ConditionCheckerProvider
import app.conditions2.JsonConditionEvaluator
import draftcontent.DraftContentManager
import draftcontent.DraftContentManagerConstructor
import injection.BindingKind
import app.di.registry.BindingRegistry
import providers.DraftContentManagerModule
import scopes.BindingScope
import webview.ModuleFactory

class DraftContentAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        registry.bind(DraftContentManager::class, BindingKind.PROVIDER, Unit, DraftContentManagerModule(1))

        val enabledKey = DraftContentCondition.enabledKey
        DraftContentManagerConstructor.reference
        // Keyed by DraftContentCondition.enabledKey, so only lookups using that exact key reach
        // this evaluator provider.
        registry.bind(JsonConditionEvaluator::class, BindingKind.PROVIDER, enabledKey, ConditionCheckerProvider(ModuleFactory(1)))
    }

    /**
     * No startup work; everything is supplied through the bindings registered above.
     */
    override fun initialize(scope: BindingScope) = Unit
}
