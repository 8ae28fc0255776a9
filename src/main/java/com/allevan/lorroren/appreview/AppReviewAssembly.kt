package com.allevan.lorroren.appreview

import app.di4.ModuleAssembly
import command.bindings.CommandBindings
import bindings.ConditionBindings
import bindings.ConditionFactory
import com.allevan.lorroren.appreview.conditions.CanRequestAppReviewCondition
import app.commands.JsonCommandFilter
import app.conditions2.JsonConditionEvaluator
import app.di.registry.BindingRegistry
import registry.BindingScope
import resolver.Resolver
import app.appreview.RequestAppReviewCommand

class AppReviewAssembly : ModuleAssembly {
  override fun configure(resolver: Resolver) {
    // nothing to configure here
  }

  override fun register(registry: BindingRegistry) {
    val commandFilterBindings = CommandBindings()

    // Keyed by RequestAppReviewCommand.key so this binding sits beside other JsonCommandFilter
    // bindings, such as the app store command's, without sharing a key.
    registry.register(
      JsonCommandFilter::class,
      BindingScope.PROVIDER,
      RequestAppReviewCommand.key,
      commandFilterBindings
    )

    // The condition evaluator is likewise keyed by its condition's key, so other
    // JsonConditionEvaluator bindings can coexist under the same type.
    registry.register(
      JsonConditionEvaluator::class,
      BindingScope.PROVIDER,
      CanRequestAppReviewCondition.key,
      ConditionFactory(ConditionBindings(0))
    )
  }
}
