/*
 * Registers the two Thuzi condition evaluators with PROVIDER scope, each under its condition's
 * Key. This lets content naming either condition type resolve to the matching evaluator.
 */
package com.allevan.thuzi.conditions

import app.conditions2.JsonConditionEvaluator
import app.conditions3.VirtualAccessCardConditionConstructor
import app.content3.UrlParamResolver
import app.di.injection.Injector
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.ui.bind.CustomAnswerConditionFactory
import dependencies.get
import parameters.ArgsHolder

/** Thuzi's conditions on the attendee's state: custom answers and virtual access cards. */
class ConditionsAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        registry.register<Any>(JsonConditionEvaluator::class, BindingScope.PROVIDER, CustomAnswerCondition.Key, CustomAnswerConditionFactory(1))
        // The constructor receives the UrlParamResolver resolved when the binding is built; the
        // condition reads the project store through it.
        registry.register(JsonConditionEvaluator::class, BindingScope.PROVIDER, VirtualAccessCardCondition.Key) { injector: Injector, _: ArgsHolder ->
            VirtualAccessCardConditionConstructor(injector.get<UrlParamResolver>())
        }
    }
}
