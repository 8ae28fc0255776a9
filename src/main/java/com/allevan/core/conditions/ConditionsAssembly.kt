/*
 * Wires the condition system into the dependency registry. It binds the predicate parser, the
 * checker factory and the condition-set checker under the Unit tag. It then binds one
 * JsonConditionEvaluator per condition type, each tagged with that condition's key, so several
 * evaluator bindings of the same created type can live side by side. Resolving an evaluator
 * therefore means asking for JsonConditionEvaluator with the matching key as the tag. Every
 * binding uses BindingScope.PROVIDER.
 */
package com.allevan.core.conditions

import app.conditions.AppVersionBindingFactory
import app.conditions.BuildConfigProviderFactory
import app.conditions.ConditionBindingFactory
import app.conditions.ConditionSetFactory
import app.conditions.FeatureBindings
import app.conditions.MetadataQueryBindingFactory
import app.conditions.PlatformBindingFactory
import app.conditions.ProviderBindingFactory
import app.conditions2.ConditionCheckerFactory
import app.conditions2.ConditionCheckerProvider
import app.conditions2.ConditionSetChecker
import app.conditions2.JsonConditionEvaluator
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.filter.expression.Parser as TransferFunction

/**
 * Holds no state of its own; all of its work happens in register, which a ModuleAssembly host
 * calls with the registry to fill.
 */
class ConditionsAssembly : ModuleAssembly {
    /**
     * Makes eight registrations: three type-level ones tagged Unit and five evaluator bindings.
     * Each evaluator binding wraps a condition-specific factory in ConditionCheckerProvider, and
     * the tag is the only thing that tells these five apart. Supporting a new condition type takes
     * one more register call here, with its own key as the tag and its own checker factory.
     */
    override fun register(registry: BindingRegistry) {
        // Bind Transfer Function (the predicate parser of the condition sets)
        registry.register(
            createdType = TransferFunction::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = BuildConfigProviderFactory(0)
        )

        // Bind ConditionCheckerFactory
        registry.register(
            createdType = ConditionCheckerFactory::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = ProviderBindingFactory(0)
        )

        // Bind ConditionSetChecker
        registry.register(
            createdType = ConditionSetChecker::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = ConditionSetFactory(0)
        )

        // Bind JsonConditionEvaluator with the platform condition key to ConditionCheckerProvider
        registry.register(
            createdType = JsonConditionEvaluator::class,
            scope = BindingScope.PROVIDER,
            tag = PlatformCondition.platformKey,
            factory = ConditionCheckerProvider(checkerFactory = PlatformBindingFactory(0))
        )

        // Bind JsonConditionEvaluator with the carrier condition key to ConditionCheckerProvider
        registry.register(
            createdType = JsonConditionEvaluator::class,
            scope = BindingScope.PROVIDER,
            tag = CarrierCondition.CARRIER_KEY,
            factory = ConditionCheckerProvider(checkerFactory = ConditionBindingFactory(0))
        )

        // Bind JsonConditionEvaluator with the time condition key to ConditionCheckerProvider
        registry.register(
            createdType = JsonConditionEvaluator::class,
            scope = BindingScope.PROVIDER,
            tag = TimeCondition.timeKey,
            factory = ConditionCheckerProvider(checkerFactory = FeatureBindings(0))
        )

        // Bind JsonConditionEvaluator with key "Core.MetadataQuery" to ConditionCheckerProvider
        registry.register(
            createdType = JsonConditionEvaluator::class,
            scope = BindingScope.PROVIDER,
            tag = MetadataQueryCondition.key,
            factory = ConditionCheckerProvider(checkerFactory = MetadataQueryBindingFactory())
        )

        // Bind JsonConditionEvaluator with the app version condition key to ConditionCheckerProvider
        registry.register(
            createdType = JsonConditionEvaluator::class,
            scope = BindingScope.PROVIDER,
            tag = AppVersionCondition.KEY,
            factory = ConditionCheckerProvider(checkerFactory = AppVersionBindingFactory())
        )
    }
}
