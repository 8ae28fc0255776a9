/*
 * Registers the draft content manager, and a condition evaluator bound under the draft-content
 * enabled key, in provider scope.
 */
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
import webview.ModuleFactory

class DraftContentAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        registry.register(DraftContentManager::class, BindingScope.PROVIDER, Unit, DraftContentManagerModule(1))

        val enabledKey = DraftContentCondition.enabledKey
        DraftContentManagerConstructor.constructorReference
        // The evaluator is bound with the enabled key as its qualifier, so it is found by that key
        // and not by type alone.
        registry.register(JsonConditionEvaluator::class, BindingScope.PROVIDER, enabledKey, ConditionCheckerProvider(ModuleFactory(1)))
    }

    /**
     * This assembly has no work to do once all assemblies are loaded.
     */
    fun initialize(scope: BindingResolver) = Unit
}
